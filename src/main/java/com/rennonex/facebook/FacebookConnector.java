/*
 * Connects the app to the Facebook Android SDK and reports outcomes through the result handlers of
 * AbstractFacebookSession. onCreate must run first. It initialises the SDK, creates the
 * CallbackManager that login and dialog callbacks register with, starts token and profile
 * trackers, and stores the activity that dialogs and intents use. onActivityResult forwards
 * activity results to that manager so the registered callbacks fire, and onDestroy stops the
 * trackers. Login success and profile changes go through refreshProfile, which sends a LOGIN
 * result only when the token, user id or name differs from the cached values.
 */
package com.rennonex.facebook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.rennonex.core.log.android.Logger;
import com.rennonex.k.facebook.AbstractFacebookSession;
import com.rennonex.mvc.Scheduler;
import com.rennonex.mvc.StringResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookConnector extends AbstractFacebookSession {

    /*
     * Facebook connection variables
     */
    private static Activity activity = null;
    /**
     * Created in onCreate; requestLogin and both dialog methods register callbacks on it, and
     * onActivityResult feeds it the activity results.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;

    /**
     * Reloaded from AccessToken.getCurrentAccessToken by most methods right before use, so it
     * reflects the SDK's current token at that moment.
     */
    private AccessToken accessToken;
    private Profile profile;

    /**
     * Values last sent with handleLoginResult; all four are assigned together, so once tokenCache
     * is non-null the other three have been set as well.
     */
    String tokenCache;      // cached response values
    String userIdCache;
    String firstNameCache;
    String lastNameCache;

    /**
     * Create a Facebook connector.
     * @param scheduler - the parent scheduler
     */
    public FacebookConnector ( Scheduler scheduler  ) {
        super ( scheduler );
        facebookApi = new com.ixledor.gtca.deeplink.ModelCallbacks ( );
    }

    /**
     * Refresh a Facebook AccessToken.
     */
    private void refreshAccessToken ( ) {
        // Called from the token tracker; it only updates the field and logs, and sends nothing to
        // the session.
        accessToken = AccessToken.getCurrentAccessToken();
        if ( accessToken != null ) {     // Facebook has updated the access token
            Logger.info( "[FB] Access token changed" );
        }
    }

    /*
     * Refresh the user profile and send the login data if it changed.
     */
    private void refreshProfile ( ) {
        // Called from the profile tracker and after a successful login, so both paths share the
        // same duplicate check.
        profile = Profile.getCurrentProfile();
        Logger.info( "[FB] Profile changed to " + profile );
        accessToken = AccessToken.getCurrentAccessToken();
        // Both a token and a profile are needed. For example, the same token and id with a changed
        // last name still sends LOGIN again, while an identical repeat sends nothing.
        if ( accessToken != null && profile != null && (
            tokenCache == null ||
            !tokenCache.equals ( accessToken.getToken() ) ||
            !userIdCache.equals ( accessToken.getUserId() ) ||
            !firstNameCache.equals ( profile.getFirstName() ) ||
            !lastNameCache.equals ( profile.getLastName() ))) {
            handleLoginResult ( LOGIN, accessToken.getToken(),
                accessToken.getUserId(), profile.getFirstName(), profile.getLastName() );
            // The caches are updated after the handler call, so later callbacks with the same
            // values are suppressed.
            tokenCache = accessToken.getToken();
            userIdCache = accessToken.getUserId();
            firstNameCache = profile.getFirstName();
            lastNameCache = profile.getLastName();
        }
    }

    /**
     * Get the current Facebook access token, can be null.
     * @return String the access token
     */
    @Override
    public String getToken ( ) {
        // Reads the SDK's current token on every call instead of returning a stored one.
        accessToken = AccessToken.getCurrentAccessToken();
        return accessToken == null ? null : accessToken.getToken();
    }

    /**
     * Call the onActivityResult of the callback manager.
     * @param requestCode of the activity
     * @param resultCode of the activity
     * @param data - the intent
     */
    public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        // Before onCreate there is no manager, so the result is dropped; exceptions thrown while
        // dispatching are logged and not rethrown.
        if ( callbackManager != null ) {
            try {
                callbackManager.onActivityResult ( requestCode, resultCode, data );
            } catch ( Exception e ) {
                Log.w ( "FACEBOOK ERROR", e.getMessage () );
            }
        }
    }

    /**
     * Refresh the current access token.
     * @param activity
     */
    public void refreshToken ( Activity activity ) {
        // The activity field is static, so this assignment is seen by every instance.
        this.activity = activity;
        AccessToken.refreshCurrentAccessTokenAsync ();
    }

    /**
     * Call this from the onCreate() of the activity.
     * @param activity
     * @param savedInstanceState
     */
    public void onCreate ( Activity activity, Bundle savedInstanceState ) {
        this.activity = activity;
        // The SDK is initialised before the callback manager and trackers are created, and it uses
        // the application context rather than the activity.
        FacebookSdk.sdkInitialize ( this.activity.getApplicationContext() );
        callbackManager = CallbackManager.Factory.create();     // Create callback manager for SDK login
        // Both trackers call back into this instance: the token tracker only refreshes the field,
        // and the profile tracker drives refreshProfile.
        accessTokenTracker = new AccessTokenTracker() {         // Listen when the access token changes
            @Override
            protected void onCurrentAccessTokenChanged ( AccessToken oldAccessToken, AccessToken currentAccessToken ) {
                refreshAccessToken();
            }
        };
        profileTracker = new ProfileTracker() {                 // Listen when the profile changes
            @Override
            protected void onCurrentProfileChanged ( Profile oldProfile, Profile currentProfile ) {
                refreshProfile();
            }
        };
        // A saved token that has expired, or has no expiry date, is cleared together with the
        // profile; a still valid one is refreshed in the background.
        accessToken = AccessToken.getCurrentAccessToken();      // Check previously saved token
        if ( accessToken != null ) {
            Date expiration = accessToken.getExpires(), now = new Date();
            if ( expiration == null || now.after ( expiration )) {
                AccessToken.setCurrentAccessToken(null);
                Profile.setCurrentProfile(null);
            } else {
                AccessToken.refreshCurrentAccessTokenAsync();   // Update facebook access token
            }
        }
    }

    /**
     * Invite facebook friends using dialog.
     * @param facebookIds - facebook ids of the friends.
     */
    @Override
    public void requestWithKey ( String facebookIds ) {
        // Splits the comma-separated ids, so "a,b" addresses two recipients.
        List<String> recipientIds = Arrays.asList ( facebookIds.split ( "," ));
        GameRequestDialog dialog = new GameRequestDialog ( activity );
        dialog.registerCallback ( callbackManager, new FacebookCallback<GameRequestDialog.Result> () {
            public void onResult ( GameRequestDialog.Result result ) {
                List<String> requestRecipients = result.getRequestRecipients();
                String requestId = result.getRequestId();
                // A result without a request id is treated as not sent and clears the session
                // instead of reporting recipients.
                if ( requestId != null ) {
                    Logger.info( "[FB] [send gifts] Request ID: " + requestId );
                    Logger.info( "[FB] [send gifts] Recipient IDs: " + requestRecipients );
                    handleInviteResult ( INVITE, requestRecipients.toArray (
                        new String[ requestRecipients.size () ] ));
                } else {
                    handleResult ( CLEAR_SESSION );
                }
            }
            @Override
            public void onCancel ( ) {
                handleResult ( CLEAR_SESSION );
            }

            @Override
            public void onError ( FacebookException error ) {
                // A cancellation that arrives as an error is handled like onCancel; any other
                // error reports REQUEST_ALBUMS with no recipients.
                if ( error instanceof FacebookOperationCanceledException) {
                    Logger.info( "User cancelled invite request." );
                    handleResult ( CLEAR_SESSION );
                } else {
                    Logger.error ( "Error sending invite request" );
                    handleInviteResult ( REQUEST_ALBUMS, (String []) null );
                }
            }

            @Override
            public void onSuccess ( GameRequestDialog.Result result ) {
              onResult ( result );
            }
        });
        // Title and message are looked up by key against the stored activity, which must have been
        // set by onCreate or refreshToken.
        dialog.show ( new GameRequestContent.Builder()
            .setTitle ( StringResources.lookup("gtca__facebook_invite_title", activity))
            .setMessage( StringResources.lookup("gtca__facebook_invite_message", activity))
            .setRecipients (recipientIds)
            .build()
        );
    }

    /**
     * Try to open the page in the Facebook App or fall back to the website.
     * @param pageUrl - name of the page
     * @param pageId - id of the page
     */
    @Override
    public void requestWithPair ( String pageUrl, String pageId) {
        // Tries the page id in the Facebook app first; when no activity handles that URI, the
        // ActivityNotFoundException leads to the web page built from pageUrl.
        try {
            String URL = "fb://page/" + pageId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
            activity.startActivity ( intent );
        } catch ( ActivityNotFoundException e ) {
            String URL = "http://www.facebook.com/" + pageUrl;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
            activity.startActivity ( intent );
        }
    }

    /**
     * Send Facebook gift using dialog.
     * @param facebookId - facebook id of the friend
     */
    @Override
    public void requestWithValue ( String facebookId ) {
        // Same flow as requestWithKey, but it uses the gift strings and reports through
        // handleSendGiftResult together with the request id.
        List<String> recipientIds = Arrays.asList ( facebookId.split ( "," ));
        GameRequestDialog dialog = new GameRequestDialog ( activity );
        dialog.registerCallback ( callbackManager,  new FacebookCallback<GameRequestDialog.Result> () {
            public void onResult(GameRequestDialog.Result result) {
                List<String> requestRecipients = result.getRequestRecipients();
                String requestId = result.getRequestId();
                if ( requestId != null ) {
                    // Request sent
                    Logger.info( "[FB] [send gifts] Request ID: " + requestId );
                    Logger.info( "[FB] [send gifts] Recipient IDs: " + requestRecipients );
                    handleSendGiftResult ( SEND_GIFT, requestId,
                        requestRecipients.toArray ( new String[ requestRecipients.size() ] ));
                } else {
                    handleResult ( CLEAR_SESSION );
                }
            }
            @Override
            public void onCancel() {
                handleResult ( CLEAR_SESSION );
            }

            @Override
            public void onError ( FacebookException error) {
                if ( error instanceof FacebookOperationCanceledException) {
                    Logger.info( "User cancelled send gift." );
                    handleResult ( CLEAR_SESSION );
                } else {
                    Logger.error ( "Error sending gift" );
                    // Errors other than cancellation report REQUEST_APP_REQUESTS with a null
                    // request id and null recipients.
                    handleSendGiftResult ( REQUEST_APP_REQUESTS, null, null );
                }
            }

            @Override
            public void onSuccess ( GameRequestDialog.Result result ) {
                onResult ( result );
            }
        });
        dialog.show ( new GameRequestContent.Builder()
            .setTitle(StringResources.lookup("gtca__facebook_sendgift_title", activity))
            .setMessage(StringResources.lookup("gtca__facebook_sendgift_message", activity))
            .setRecipients (recipientIds)
            .build()
        );
    }

    /**
     * Return true if the user is already logged in.
     * @return
     */
    @Override
    public boolean isLoggedIn ( ) {
        // A token that exists but has expired counts as logged out.
        accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    /**
     * Start a login request.
     */
    @Override
    public void requestLogin ( ) {
        Logger.info( "[FB] Login" );
        // Read permissions requested at login; requestFriends and hasPermissions later check for
        // user_friends.
        List<String> permissions = new ArrayList<> ();
        permissions.add ( "public_profile" );
        permissions.add ( "user_friends" );
        permissions.add ( "email" );
        loginManager = LoginManager.getInstance ();
        // Registers a fresh callback on the LoginManager singleton for each call. Success goes
        // through refreshProfile, so LOGIN is sent only once token and profile are available and
        // differ from the cache. Cancel and error report first and then clear the SDK's token and
        // profile.
        loginManager.registerCallback ( callbackManager, new FacebookCallback<LoginResult> () {
            @Override
            public void onSuccess ( LoginResult loginResult ) {
                onLoginResult ( loginResult );
            }
            public void onLoginResult ( LoginResult loginResult ) {
                refreshProfile();
            }
            @Override
            public void onCancel () {
                handleResult ( LOGIN_CANCEL );
                AccessToken.setCurrentAccessToken(null);
                Profile.setCurrentProfile(null);
            }
            @Override
            public void onError ( FacebookException error ) {
                handleResult ( LOGIN_REQUIRED );
                AccessToken.setCurrentAccessToken(null);
                Profile.setCurrentProfile(null);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions ( activity, permissions );
    }

    /**
     * Logout from Facebook.
     */
    @Override
    public void requestLogout ( ) {
        // Does nothing unless both a token and a profile are present; the login caches are left as
        // they are.
        if ( AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null ) {
            Logger.info( "[FB] Log out " );
            loginManager = LoginManager.getInstance ();
            loginManager.logOut ();
            AccessToken.setCurrentAccessToken ( null );
            Profile.setCurrentProfile ( null );
            handleResult ( LOGOUT );
        }
    }

    /**
     * Request profile picture and send result.
     */
    @Override
    public void requestProfilePicture ( ) {
        if ( AccessToken.getCurrentAccessToken() != null ) {
            profile = Profile.getCurrentProfile();
            // With a token but no profile, the result is REQUEST_SCORES with a null URL; with a
            // profile, it is REQUEST_PICTURE with a 200 by 200 picture URI; without a token
            // nothing is sent.
            int requestId = REQUEST_SCORES;
            String URL = null;
            if ( profile != null ) {
                requestId = REQUEST_PICTURE;
                URL = profile.getProfilePictureUri(200, 200).toString();
            }
            handleResult ( requestId, URL );
        }
    }

    /**
     * Request the invitable friends and send result.
     */
    @Override
    public void requestFriends ( ) {
        accessToken = AccessToken.getCurrentAccessToken();
        // isLoggedIn assigns accessToken again before the permission lookup, so that lookup uses
        // the current token.
        if ( isLoggedIn() && accessToken.getPermissions().contains ( "user_friends" )) {
            Logger.info("[FB] request invitable friends");
            Bundle parameters = new Bundle();
            parameters.putString( "fields", "id,first_name,last_name,picture.width(200).height(200)" );
            // Asks for up to 999 entries in a single request, with each friend's id, names and a
            // 200 by 200 picture.
            parameters.putString( "limit", "999" );
            new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/invitable_friends",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted( GraphResponse response ) {
                        int requestId = REQUEST_INVITABLE_FRIENDS;
                        Vector friends = new Vector();
						// A response carrying an error delivers no result. An entry missing a
						// requested field raises JSONException, which is printed, and then no
						// result is delivered either.
						JSONObject object = response.getJSONObject();
						if ( response.getError() == null ) {
							try {
								JSONArray array = object.getJSONArray( "data" );
								for ( int i=0; i < array.length(); i++ ) {
									JSONObject jsonObject = array.getJSONObject(i);
									String name = jsonObject.getString ( "first_name" );
									String lastName = jsonObject.getString ( "last_name" );
									String id = jsonObject.getString ( "id" );
									JSONObject data = jsonObject.getJSONObject("picture").getJSONObject("data");
									String url = data.getString("url");
									// Each friend gets the fixed values 0, 0L, 0, false and true
									// after the picture URL.
									com.ixledor.gtca.deeplink.Friend friend = new com.ixledor.gtca.deeplink.Friend (
										id, name, lastName, url, 0, 0L, 0, false, true);
									friends.add(friend);
								}
                                com.ixledor.gtca.deeplink.Friend [] result = (com.ixledor.gtca.deeplink.Friend[]) friends.toArray(new com.ixledor.gtca.deeplink.Friend [friends.size()]);
                                handleFriendsResult ( requestId, result );
                            } catch (JSONException e) {
								e.printStackTrace();
							}
						}
                    }
                }
            ).executeAsync();
        }
    }

    /**
     * Return true if we have permissions to read friends.
     * @return
     */
    @Override
    public boolean hasPermissions ( ) {
        // Depends on isLoggedIn running first, because it assigns accessToken before the
        // permission lookup.
        return isLoggedIn() && accessToken.getPermissions().contains ( "user_friends" );
    }

    /*
     * Stop tracking the access token and the profile.
     */
    public void onDestroy ( ) {
        // Clears the shared static activity, so dialogs and intents need onCreate or refreshToken
        // again before use.
        activity = null;
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
    }


}
