// Stand-in for the Facebook SDK's AccessToken (sign-in service): nobody is logged in, so there is no current token.
package com.facebook;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;
    private String token;
    private String userId;
    private Date expires;
    private final Set<String> permissions = new HashSet<String>();

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    // Not connected to the service: there is nothing to refresh.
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
