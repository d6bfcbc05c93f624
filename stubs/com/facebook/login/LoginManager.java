// Stand-in for the Facebook SDK's LoginManager (sign-in service): a login shows the stand-in's own small dialog; "Continue as Stand-in User" logs its one
// user in (a new access token with the permissions asked, and the profile), "Cancel" or back reports cancel.
package com.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class LoginManager {
    /** The stand-in's one user. */
    public static final String USER_ID = "100001", FIRST_NAME = "Stand-in", LAST_NAME = "User";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 3600 * 1000;

    private static LoginManager instance;
    private final SecureRandom random = new SecureRandom();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    /**
     * The CallbackManager is ignored in this stub; the real SDK registers the callback with it,
     * and the result comes back through its onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The stub shows its own AlertDialog instead of the Facebook login screen, and does not check
     * the permissions, unlike the real SDK, which throws a FacebookException for publish
     * permissions.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final List<String> asked = new ArrayList<String>(permissions);
        final FacebookCallback<LoginResult> to = callback;
        new AlertDialog.Builder(activity)
                .setTitle("Facebook (stand-in)")
                .setMessage("Log in and allow: " + TextUtils.join(", ", asked))
                .setPositiveButton("Continue as " + FIRST_NAME + " " + LAST_NAME, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccessToken token = new AccessToken(String.format("%032x", new BigInteger(128, random)), USER_ID, asked,
                                new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
                        AccessToken.setCurrentAccessToken(token);
                        Profile.setCurrentProfile(new Profile(USER_ID, FIRST_NAME, LAST_NAME));
                        if (to != null)
                            to.onSuccess(new LoginResult(token));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (to != null)
                            to.onCancel();
                    }
                })
                .show();
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
