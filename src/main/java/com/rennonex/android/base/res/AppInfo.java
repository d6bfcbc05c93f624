package com.rennonex.android.base.res;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfo {
    private static final Bundle constants = new Bundle();

    /**
     * Returns "" when the package cannot be looked up.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Adds the bundle's entries to the application constants.
     */
    public static void fillBundle(Bundle values) {
        constants.putAll(values);
    }
}
