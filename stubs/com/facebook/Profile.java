// Stand-in for the Facebook SDK's Profile (sign-in service): nobody is logged in, so there is no current profile.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile current;
    private String id;
    private String firstName;
    private String lastName;

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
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
