// Stand-in for the Facebook SDK's AccessToken (sign-in service): the stand-in login dialog sets the current token; setting it tells the trackers.
package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    private final Date expires;
    private final Set<String> permissions = new HashSet<String>();

    public AccessToken(String token, String userId, Collection<String> permissions, Date expires) {
        this.token = token;
        this.userId = userId;
        this.permissions.addAll(permissions);
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        if (old != accessToken)
            AccessTokenTracker.changed(old, accessToken);
    }

    // The stand-in's tokens do not age within a run: there is nothing to refresh.
    public static void refreshCurrentAccessTokenAsync() {
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public boolean isExpired() {
        return expires == null || new Date().after(expires);
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
