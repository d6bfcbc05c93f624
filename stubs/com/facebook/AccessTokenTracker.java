// Stand-in for the Facebook SDK's AccessTokenTracker (sign-in service): tracks from creation until stopTracking and is told each change of the current token.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> tracking = new ArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        tracking.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        tracking.remove(this);
    }

    static void changed(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        for (AccessTokenTracker t : new ArrayList<AccessTokenTracker>(tracking))
            t.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
    }
}
