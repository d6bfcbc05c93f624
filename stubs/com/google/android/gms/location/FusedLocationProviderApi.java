// Stand-in for Google Play services' FusedLocationProviderApi: no location device, so no fix is known and no update is ever delivered.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    public Location getLastLocation(GoogleApiClient client) {
        return null;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, PendingIntent callbackIntent) {
    }
}
