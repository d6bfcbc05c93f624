// Stand-in for the Facebook SDK entry point (sign-in/social service): there is nothing to initialise.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) {
    }
}
