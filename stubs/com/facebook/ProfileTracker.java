// Stand-in for the Facebook SDK's ProfileTracker (sign-in service): the profile never changes, so it never reports.
package com.facebook;

public abstract class ProfileTracker {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
    }
}
