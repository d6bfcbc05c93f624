// Stand-in for the Facebook SDK's ProfileTracker (sign-in service): tracks from creation until stopTracking and is told each change of the current profile.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> tracking = new ArrayList<ProfileTracker>();

    public ProfileTracker() {
        tracking.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        tracking.remove(this);
    }

    static void changed(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker t : new ArrayList<ProfileTracker>(tracking))
            t.onCurrentProfileChanged(oldProfile, currentProfile);
    }
}
