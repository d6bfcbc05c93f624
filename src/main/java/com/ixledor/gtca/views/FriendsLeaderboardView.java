package com.ixledor.gtca.views;

import android.view.ViewGroup;
import android.widget.Button;

import com.ixledor.slots.R;
import com.ixledor.gtca.lists.FriendListAdapterFactory;
import com.ixledor.gtca.screens.FriendsState;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * Sets up the friends leaderboard popup: maps its title, close, invite and friends views to
 * `FriendsState` ids, and supplies a friend list adapter factory. On attach it styles the invite
 * button red, puts the tell-a-friend icon on its left, then calls the inherited `onConfirm`.
 */
public class FriendsLeaderboardView extends BasePopupView {

    public FriendsLeaderboardView(ActivityProvider activityProvider, State state) {
        super(activityProvider, state, R.layout.stateview_friends_leaderboard);

        setVisibleIds(new int[]{
                R.id.messageBoxTitle, FriendsState.titleId,
                R.id.buttonClose, FriendsState.closeButtonId,
                R.id.buttonMessageBoxOpt1, FriendsState.inviteButtonId,
                R.id.friends, FriendsState.friendsButtonId
        });
        
        setAdapterFactory(new FriendListAdapterFactory(activityProvider));
    }
    
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        addListener(TileColor.RED);
        setButtonStyle(TileColor.RED, R.id.buttonMessageBoxOpt1);

        // Looked up on the activity and cast without a null check, so the button must exist in the
        // attached layout.
        Button b = (Button)host.getActivity().findViewById(R.id.buttonMessageBoxOpt1);
        b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_tell_a_friend_icon, 0, 0, 0);
        
        // Runs as the last step of attaching, after the button is styled.
        onConfirm();
    }
}
