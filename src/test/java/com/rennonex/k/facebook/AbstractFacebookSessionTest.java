/*
 * Checks how the session routes a friends result by request code, using an anonymous subclass
 * whose abstract members are empty stubs. Its instance initializer installs an api that only keeps
 * the array passed to requestInvitableFriends, and a listener that logs each callback as a string
 * in calls. The test reads handedFriends and calls to see which code reaches the api and which
 * reports an error.
 */
package com.rennonex.k.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The friends result the invite job rests on: the invitable friends reach the api and the listener; other codes report the error. */
public class AbstractFacebookSessionTest {

    private final List<String> calls = new ArrayList<String>();
    private Object[] handedFriends;

    /**
     * The initializer runs once the superclass constructor has returned, so that constructor,
     * given null here, sees neither the api nor the listener set below.
     */
    private final AbstractFacebookSession session = new AbstractFacebookSession(null) {
        { facebookApi = new FacebookApi() {
            public void notifyError(int type, String message) { }
            public void requestProfilePicture(String id) { }
            public void login(String token, String userId, String expDate, String scope) { }
            public void logout() { }
            public void sendGift(String productId, String[] selectedFriendIds) { }
            public void invite(String[] ids) { }
            public void requestInvitableFriends(Object[] invitableFriends) { handedFriends = invitableFriends; }
        };
          setListener(new FacebookListener() {
            public void onSuccess(int code) { calls.add("success " + code); }
            public void onCancel(int code) { calls.add("cancel " + code); }
            public void onError(int code, String keyMessage, String msg) { calls.add("error " + code + " " + msg); }
        }); }
        public String getToken() { return null; }
        public void requestWithValue(String requestString) { }
        public void requestWithKey(String requestKey) { }
        public void requestWithPair(String requestKey, String requestValue) { }
        public boolean isLoggedIn() { return false; }
        public void requestLogin() { }
        public void requestLogout() { }
        public void requestFriends() { }
        public void requestProfilePicture() { }
        public boolean hasPermissions() { return false; }
    };

    @Test
    public void invitableFriendsReachTheApiAndTheListenerOtherCodesReportTheError() {
        Object[] friends = {"a", "b"};
        // The invitable-friends code hands the same array contents to the api and reports success
        // with that same code.
        session.handleFriendsResult(AbstractFacebookSession.REQUEST_INVITABLE_FRIENDS, friends);
        assertArrayEquals(friends, handedFriends);
        assertEquals("success " + AbstractFacebookSession.REQUEST_INVITABLE_FRIENDS, calls.get(0));

        // handedFriends is reset so that any later hand-over would show. The plain friends code
        // leaves it null and reports an error whose third listener argument is the text key.
        handedFriends = null;
        session.handleFriendsResult(AbstractFacebookSession.REQUEST_FRIENDS, friends);
        assertNull(handedFriends);
        assertEquals("error " + AbstractFacebookSession.REQUEST_FRIENDS + " gtca__facebook_request_friends_error_message", calls.get(1));
    }
}
