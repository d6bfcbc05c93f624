/*
 * Shows its state's views in a separate activity instead of in the current layout. Showing the
 * popup starts the configured Activity subclass for a result. Once that activity exists,
 * attachActivity attaches each cached GenericViewBinder to its content view and refreshes the
 * owner. dismiss detaches those binders and finishes the host's current activity.
 */
package com.rennonex.mvc.state2;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

import java.lang.ref.WeakReference;

public class ActivityStateView extends BaseState {
    private final Class<?> activityClass;
    /**
     * Kept in its own field; the inherited host field is never assigned by this class.
     */
    private final ActivityProvider host2;

    public ActivityStateView(ActivityProvider host, Class<?> activity, State owner) {
        // The owner is held weakly, so getOwner returns null once the owner has been collected.
        ownerRef = new WeakReference<>(owner);

        // The class is checked here, so a non-Activity class fails when this controller is built,
        // not when the activity is launched.
        if(Activity.class.isAssignableFrom(activity)) {
            this.activityClass = activity;
        }
        else {
            throw new IllegalArgumentException("passed class must be an Activity subclass");
        }
        host2 = host;
        // Makes isPopup return true.
        retained = true;
    }

    @Override
    public void setPopupVisible(final int state, final boolean visible) {
        super.setPopupVisible(state, visible);
        Activity activity = host2.getActivity();
        // The request code is fixed, so any code handling the result has to match the same value.
        activity.startActivityForResult(new Intent(activity, activityClass), 12434);
    }

    public void attachActivity(Activity instance) {
        // Each binder is attached to the activity's android.R.id.content view.
        for(ScreenController state: states.values()) {
            if(state instanceof GenericViewBinder) {
                ((GenericViewBinder) state).attachTo(
                        (ViewGroup) instance.findViewById(android.R.id.content));
            }
        }
        refresh();
    }

    @Override
    public boolean isPopupVisible(int state) {
        // Reports visible for every state.
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        for(ScreenController state: states.values()) {
            if(state instanceof GenericViewBinder) {
                ((GenericViewBinder) state).detachViews();
            }
        }

        // Finishes whichever activity the host returns at this point, after the binders have been
        // detached.
        host2.getActivity().finish();
    }
}
