/*
 * Relays the outcome of each platform request to two shared receivers: a FacebookApi that gets the
 * result data and a FacebookListener that hears success, cancel or error by code. Both are static,
 * so every session reports to the same pair. Each handler does nothing at all while facebookApi is
 * null, and once it is set a listener must be set too, because the handlers call it without a
 * check. The handlers branch on the int codes declared here and pass string resource keys for an
 * error title and message. Only handleLoginResult changes the per-instance loggedIn flag.
 */
package com.rennonex.k.facebook;

import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Scheduler;

/**
 * Base class of a facebook session; forwards request results to the facebook api and the listener
 */
public abstract class AbstractFacebookSession {

    /**
     * The codes take their values from IdGenerator in declaration order as the class loads, so
     * compare them by constant, not by a literal number.
     */
    public static final int REQUEST_EVENTS = IdGenerator.nextId();
    public static final int REQUEST_PROFILE = IdGenerator.nextId();
    public static final int REQUEST_FRIENDS = IdGenerator.nextId();
    public static final int REQUEST_PERMISSIONS = IdGenerator.nextId();
    public static final int REQUEST_PUBLISH = IdGenerator.nextId();
    public static final int REQUEST_PICTURE = IdGenerator.nextId();
    public static final int REQUEST_SCORES = IdGenerator.nextId();
    public static final int LOGIN = IdGenerator.nextId();
    public static final int LOGIN_REQUIRED = IdGenerator.nextId();
    public static final int LOGIN_ERROR = IdGenerator.nextId();
    public static final int LOGIN_CANCEL = IdGenerator.nextId();
    public static final int REQUEST_ME = IdGenerator.nextId();
    public static final int LIKE_FAILED = IdGenerator.nextId();
    public static final int LOGOUT = IdGenerator.nextId();
    public static final int REQUEST_LIKE = IdGenerator.nextId();
    public static final int REQUEST_PAYMENT = IdGenerator.nextId();
    public static final int REQUEST_APP_REQUESTS = IdGenerator.nextId();
    public static final int SEND_GIFT = IdGenerator.nextId();
    public static final int REQUEST_ALBUMS = IdGenerator.nextId();
    public static final int INVITE = IdGenerator.nextId();
    public static final int REQUEST_PHOTO = IdGenerator.nextId();
    public static final int REQUEST_LOCATION = IdGenerator.nextId();
    public static final int REQUEST_INVITABLE_FRIENDS = IdGenerator.nextId();
    public static final int REQUEST_NAME = IdGenerator.nextId();
    public static final int CLEAR_SESSION = IdGenerator.nextId();

    protected static String pendingKey;

    protected static String pendingValue;

    private Scheduler mediator;

    /**
     * Records whether a login succeeded on this instance, so that a later failed login logs the
     * api out only when needed.
     */
    private boolean loggedIn = false;

    protected static FacebookApi facebookApi;

    protected static FacebookListener listener;

    public AbstractFacebookSession(Scheduler mediator) {

        this.mediator = mediator;
    }

    /**
     * All sessions share one pair, and each call overwrites both fields.
     */
    public static void storePending(String key, String value) {

        pendingKey = key;
        pendingValue = value;
    }

    /**
     * True only for the three login failure codes: required, cancel and error.
     */
    public static boolean isAuthCode(int callback) {

        return (callback == LOGIN_REQUIRED) || (callback == LOGIN_CANCEL) || (callback == LOGIN_ERROR);
    }

    public abstract String getToken();

    public abstract void requestWithValue(String requestString);

    public abstract void requestWithKey(String requestKey);

    public abstract void requestWithPair(String requestKey, String requestValue);

    public abstract boolean isLoggedIn();

    public abstract void requestLogin();

    public abstract void requestLogout();

    public abstract void requestFriends();

    public abstract void requestProfilePicture();

    public abstract boolean hasPermissions();

    /**
     * LOGIN, REQUEST_EVENTS and REQUEST_ME count as success and reach the api through notifyError
     * with a null message. LOGOUT logs the api out, and REQUEST_NAME is reported as a cancel.
     */
    public void handleResult(final int callbackCode) {

        if (facebookApi != null) {
            if (callbackCode == AbstractFacebookSession.LOGIN
                    || (callbackCode == AbstractFacebookSession.REQUEST_EVENTS || callbackCode == AbstractFacebookSession.REQUEST_ME)) {
                facebookApi.notifyError(callbackCode, null);
                listener.onSuccess(callbackCode);
            } else if (callbackCode == AbstractFacebookSession.LOGOUT) {
                facebookApi.logout();
                listener.onSuccess(callbackCode);
            } else if (callbackCode == AbstractFacebookSession.REQUEST_NAME) {
                listener.onCancel(callbackCode);
            } else {
                // Every other code is reported as an error, and only LIKE_FAILED supplies resource
                // keys; the rest send a null title and message.
                String errorKey = null;
                String errorMsg = null;
                if (callbackCode == AbstractFacebookSession.LIKE_FAILED) {
                    errorKey = "gtca_error_title";
                    errorMsg = "gtca__facebook_like_error_message";
                }
                listener.onError(callbackCode, errorKey, errorMsg);
            }
        }
    }

    /**
     * Only REQUEST_PICTURE succeeds and hands value to the api; any other code reports the picture
     * error keys, whatever value holds.
     */
    public void handleResult(int callbackCode, String value) {

        if (facebookApi != null) {
            if (callbackCode == AbstractFacebookSession.REQUEST_PICTURE) {
                facebookApi.requestProfilePicture(value);
                listener.onSuccess(callbackCode);
            } else {
                String errorKey = "gtca__facebook_request_profile_picture_error_title";
                String errorMsg = "gtca__facebook_request_profile_picture_error_message";
                listener.onError(callbackCode, errorKey, errorMsg);
            }
        }
    }

    public void handleLoginResult(final int callbackCode, final String token, final String userId, final String expDate, final String scope) {

        if (facebookApi != null) {
            // Any code other than LOGIN or LOGOUT takes the failure branch, LOGIN_CANCEL included.
            if (callbackCode == LOGIN) {
                loggedIn = true;
                // In every success branch the api is updated before the listener is told.
                facebookApi.login(token, userId, expDate, scope);
                listener.onSuccess(callbackCode);
            } else if (callbackCode == LOGOUT) {
                loggedIn = false;
                facebookApi.logout();
                listener.onSuccess(callbackCode);
            } else {
                // Login failed - drop a previous login
                if (loggedIn) {
                    facebookApi.logout();
                }
                loggedIn = false;
                listener.onError(callbackCode, "gtca_error_title", "gtca__facebook_login_error_message");
            }
        }
    }

    public void handleSendGiftResult(final int callbackCode, final String message, final String[] negativeIds) {

        if (facebookApi != null) {
            // message goes to sendGift's first parameter and negativeIds to its second, unchanged.
            if (callbackCode == AbstractFacebookSession.SEND_GIFT) {
                facebookApi.sendGift(message, negativeIds);
                listener.onSuccess(callbackCode);
            } else {
                String errorKey = "gtca__facebook_sendgift_error_title";
                String errorMsg = "gtca__facebook_sendgift_error_message";
                listener.onError(callbackCode, errorKey, errorMsg);
            }
        }
    }

    public void handleFriendsResult(final int callbackCode, final Object[] friends) {

        if (facebookApi != null) {
            // Only REQUEST_PROFILE and REQUEST_INVITABLE_FRIENDS count as success here; every other code, REQUEST_FRIENDS
            // included, goes to onError.
            if (callbackCode == AbstractFacebookSession.REQUEST_PROFILE || callbackCode == AbstractFacebookSession.REQUEST_INVITABLE_FRIENDS) {
                // Both success codes pass the same friends array to requestInvitableFriends.
                facebookApi.requestInvitableFriends(friends);
                listener.onSuccess(callbackCode);
            } else {
                String errorKey = "gtca__facebook_invitable_friends_error_title";
                String errorMsg = "gtca__facebook_request_friends_error_message";
                listener.onError(callbackCode, errorKey, errorMsg);
            }
        }
    }

    public void handleInviteResult(final int callbackCode, final String[] invitees) {

        if (facebookApi != null) {
            // Only INVITE succeeds and passes the invitee ids on; other codes report the invite
            // error keys.
            if (callbackCode == AbstractFacebookSession.INVITE) {
                facebookApi.invite(invitees);
                listener.onSuccess(callbackCode);
            } else {
                String errorKey = "gtca_error_title";
                String errorMsg = "gtca__facebook_invite_error_message";
                listener.onError(callbackCode, errorKey, errorMsg);
            }
        }
    }

    /**
     * Sets the static listener, so the last call from any session replaces it for all sessions.
     */
    public void setListener(FacebookListener listener) {
        AbstractFacebookSession.listener = listener;
    }
}
