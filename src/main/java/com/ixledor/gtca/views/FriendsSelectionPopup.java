/*
 * Shows the selected friends as a grid whose adapter comes from SelectedFriendsListFactory. The
 * grid is disabled on attach, so it only displays the selection and does not react to taps.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;
import android.widget.GridView;

import com.ixledor.slots.R;
import com.ixledor.gtca.lists.SelectedFriendsListFactory;
import com.ixledor.gtca.lobby.FriendPicker;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

/**
 * Display grid view of selected friends
 */
public class FriendsSelectionPopup extends GenericViewBinder {

    public FriendsSelectionPopup(ActivityProvider host, State state) {
        super(host, state);

        setVisibleIds(new int[] {
                R.id.selectedFriends,
                FriendPicker.SELECTED_FRIENDS_ID,
        });

        // The factory builds the grid's adapter from the host; the base class decides when to use
        // it.
        setAdapterFactory(new SelectedFriendsListFactory(host));
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        GridView grid = (GridView)getContainer().findViewById(R.id.selectedFriends);
        // A disabled GridView ignores touches, so its items cannot be selected here.
        grid.setEnabled(false);
    }
}
