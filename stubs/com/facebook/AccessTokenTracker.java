// Stand-in for the Facebook SDK's AccessTokenTracker (sign-in service): the token never changes, so it never reports.
package com.facebook;

public abstract class AccessTokenTracker {
    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
    }
}
