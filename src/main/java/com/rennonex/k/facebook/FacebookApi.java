/*
 * Receives session results from AbstractFacebookSession: login data, logout, a profile picture id,
 * gift and invite ids, invitable friends, and code notices through notifyError.
 */
package com.rennonex.k.facebook;

public interface FacebookApi{

    public void notifyError(int type, String message);
    
    public void requestProfilePicture(String id);
    
    public void login(String token, String userId, String expDate, String scope);

    public void logout();

    public void sendGift(final String productId, final String[] selectedFriendIds);
    
    public void invite(final String[] ids);

    public void requestInvitableFriends(final Object[] invitableFriends);
}
