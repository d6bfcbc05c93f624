/*
 * Holds five Friend arrays under "friendslist": invitable friends, all friends plus the user,
 * filtered friends, selected friends and all friends. Each setter replaces a whole array with one
 * commit. Each getter returns what is stored, or null when unset; getPendingRecipients is the only
 * read that never returns null.
 */
package com.ixledor.gtca.model;

import com.ixledor.gtca.deeplink.Friend;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class FriendsListModel extends Model {
    public FriendsListModel(Storage storage) {
        super("friendslist", storage);
        addKey("invitableFriends", Friend[].class);
        // This key has a setter here but no getter.
        addKey("allFriendsAndMe", Friend[].class);
        addKey("filteredfriends", Friend[].class);
        addKey("selectedfriends", Friend[].class);
        addKey("allFriends", Friend[].class);
    }

    public void setInvitableFriends(Friend[] invitableFriends) {
        builder().set("invitableFriends", (Object) invitableFriends).commit();
    }

    public Friend[] getInvitableFriends() {
        return (Friend[]) getRaw("invitableFriends");
    }

    public void setAllFriendsAndMe(Friend[] friends) {
        builder().set("allFriendsAndMe", (Object) friends).commit();
    }

    public Friend[] getSelectedFriends() {
        return (Friend[]) getRaw("selectedfriends");
    }

    public void setSelectedFriends(Friend[] selectedfriends) {
        builder().set("selectedfriends", (Object) selectedfriends).commit();
    }

    /**
     * The selected friends that a reloaded gift list selects again; empty while none are selected.
     */
    public Friend[] getPendingRecipients() {
        Friend[] selected = getSelectedFriends();
        // Each call made while the key is unset builds a new zero-length array, so callers can
        // loop over the result without a null check.
        return selected != null ? selected : new Friend[0];
    }

    public Friend[] getFilteredFriends() {
        return (Friend[]) getRaw("filteredfriends");
    }

    public void setFilteredFriends(Friend[] filteredfriends) {
        builder().set("filteredfriends", (Object) filteredfriends).commit();
    }

    public Friend[] getAllFriends() {
        return (Friend[]) getRaw("allFriends");
    }

    public void setAllFriends(Friend[] allfriends) {
        builder().set("allFriends", (Object) allfriends).commit();
    }
}
