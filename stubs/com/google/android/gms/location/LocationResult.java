// Stand-in for Google Play services' LocationResult: the location carried by a location-update intent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

public final class LocationResult {
    static final String EXTRA_LOCATION_RESULT = "com.google.android.gms.location.EXTRA_LOCATION_RESULT";
    private Location lastLocation;

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_LOCATION_RESULT);
    }

    public static LocationResult extractResult(Intent intent) {
        if (!hasResult(intent))
            return null;
        LocationResult result = new LocationResult();
        // Reads a lone Location, while Play services puts a whole LocationResult in this extra.
        result.lastLocation = intent.getParcelableExtra(EXTRA_LOCATION_RESULT);
        return result;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
