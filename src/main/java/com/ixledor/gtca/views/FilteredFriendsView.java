/*
 * Binds the filtered friends list to `FilteredFriendsController.FILTERED_LIST_ID` and fills it
 * with an invite-friends adapter factory created in the constructor. `onAttach` adds nothing
 * beyond the generic binder.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.lists.InviteFriendsAdapterFactory;
import com.ixledor.gtca.lobby.FilteredFriendsController;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public class FilteredFriendsView extends GenericViewBinder {

    /**
     * The factory is kept in a field as well as being handed to `setAdapterFactory`.
     */
    InviteFriendsAdapterFactory adapter;

    public FilteredFriendsView(ActivityProvider activityProvider, State state) {
        super(activityProvider, state);
        setVisibleIds(new int[]{
                R.id.filteredFriends,
                FilteredFriendsController.FILTERED_LIST_ID
        });
        adapter = new InviteFriendsAdapterFactory(activityProvider);
        setAdapterFactory(adapter);
    }
    
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
    }
}
