// Stand-in for the Facebook SDK's Profile (sign-in service): the stand-in login dialog sets the current profile; setting it tells the trackers.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile current;
    private final String id;
    private final String firstName;
    private final String lastName;

    public Profile(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (old != profile)
            ProfileTracker.changed(old, profile);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}
