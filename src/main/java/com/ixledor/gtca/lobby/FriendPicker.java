/*
 * Tracks which friends are ticked in a picker list and mirrors them into the friends list model's
 * selected friends. A Hashtable keyed by facebookId holds the ticks. onResume empties both the
 * table and the model, onEnter reloads the table from the model, and setSelected rebuilds the
 * model array from the table before notifying the list.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.state.State;

import java.util.Hashtable;
import java.util.Vector;

public class FriendPicker extends ScreenController {

    public static final int SELECTED_FRIENDS_ID = IdGenerator.nextId();

    private Hashtable<String, Boolean> selection = new Hashtable<String, Boolean>();

    public FriendPicker(State parent, int id) {
        super(parent, id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        host.setFlagFirst(SELECTED_FRIENDS_ID, false, "selected friends");
    }

    @Override
    public void onResume(int toid) {
        super.onResume(toid);
        selection.clear();
        ModelRegistry.getFriendsList().setSelectedFriends(new Friend[0]);
    }

    @Override
    public void onEnter(int fromId, Object data) {
        super.onEnter(fromId, data);
        loadSelection();
    }

    /**
     * Sets the <code>selected</code> state of a friend.
     */
    public void setSelected(String facebookId, boolean selected, Friend[] allFriends) {
        // The result follows the order of allFriends and leaves out ids set to false or absent
        // from allFriends. For example, ticks {a:true, b:false} over friends [b, a, c] give [a].
        selection.put(facebookId, selected);
        Vector<Friend> selected2 = new Vector<Friend>();
        for (Friend friend : allFriends) {
            if (selection.containsKey(friend.facebookId)) {
                if (selection.get(friend.facebookId)) {
                    selected2.add(friend);
                }
            }
        }

        Friend[] selectedFriendsArray = selected2.toArray(new Friend[selected2.size()]);
        ModelRegistry.getFriendsList().setSelectedFriends(selectedFriendsArray);

        getList().onDataChanged(SELECTED_FRIENDS_ID, ModelRegistry.join("friendslist", "selectedfriends"));
    }

    /**
     * Updates the list view.
     * Reads the selection from the friend list.
     */
    public void loadSelection() {
        // Read data from model and make it accessible.
        selection.clear();
        // A null array from the model leaves the table empty, so nothing counts as selected.
        Friend[] selectedFriendsArray = ModelRegistry.getFriendsList().getSelectedFriends();
        if (selectedFriendsArray != null) {
            for (Friend friend : selectedFriendsArray) {
                selection.put(friend.facebookId, true);
            }
        }
        // set model to view.
        getList().onDataChanged(SELECTED_FRIENDS_ID, ModelRegistry.join("friendslist", "selectedfriends"));
    }
}
