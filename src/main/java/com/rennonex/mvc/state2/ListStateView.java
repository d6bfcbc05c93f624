/*
 * A StateView with no content or wrapper layout (both -1), so StateView builds a plain
 * LinearLayout as the root. Its controllers are GenericViewBinders created on demand, each given
 * its state id as scroll tag and a DefaultAdapterFactory for its lists.
 */
package com.rennonex.mvc.state2;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.list.DefaultAdapterFactory;
import com.rennonex.mvc.state.State;

public class ListStateView extends StateView {

    public ListStateView(ActivityProvider host, State owner, boolean isPopup) {
        super(host, owner, -1, -1, isPopup);
    }

    @Override
    public ScreenController getView(int state) {
        ScreenController vc;
        if(!states.containsKey(state)) {
            vc = new GenericViewBinder(host, getOwner())
                    .setScrollTag(state)
                    .setAdapterFactory(new DefaultAdapterFactory(host));
            putState(state, vc);
        }
        else {
            vc = states.get(state);
        }
        return vc;
    }
}
