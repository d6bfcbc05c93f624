/*
 * Receives the social API callbacks and mirrors each result into the user, friends-list or session
 * model reached through ModelRegistry.
 */
package com.ixledor.gtca.deeplink;

import com.rennonex.k.facebook.FacebookApi;

public class ModelCallbacks implements FacebookApi {

    @Override
    public void logout() {
        // Logout blanks all five profile fields with empty strings and also drops the scoreboard
        // friends.
        ModelRegistry.getUser().saveFacebookProfile("", "", "", "", "");
    	ModelRegistry.getUser().setScoreboardFriends(null);
    }

    @Override
    public void notifyError(int errorCode, String exception) {
        
    }

    @Override
    public void login(String profileId, String firstName, String lastName, String pictureUrl) {
        ModelRegistry.getUser().saveFacebookProfile(profileId, firstName, lastName, pictureUrl, "");
    }

    @Override
    public void requestInvitableFriends(Object[] friends) {
        // The array must really be a Friend[], or the cast throws ClassCastException.
        ModelRegistry.getFriendsList().setAllFriends((Friend[]) friends);
    }

    @Override
    public void invite(String[] recipients) {
        ModelRegistry.getSession().setInvites(new StringArrayEvent(recipients));
    }

    @Override
    public void sendGift(String callbackId, String[] recipients) {
        // Keeps the callback id together with the recipient ids in one IdsRequest.
        ModelRegistry.getSession().setSentGift(new IdsRequest(callbackId, recipients));
    }

    @Override
    public void requestProfilePicture(String url) {
        ModelRegistry.getUser().setPhotoUrl(url);
    }

}
