// Stand-in for Google Play services' FusedLocationProviderApi on a device whose position a setting gives (system property standin.location = "latitude,longitude"; unset: no fix). While the client is connected, the last location is that position, and each location request delivers it once to the request's PendingIntent.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    public static final String LOCATION_SETTING = "standin.location";

    /** The device's position from the setting, or null. */
    static Location devicePosition() {
        String setting = System.getProperty(LOCATION_SETTING);
        if (setting == null || !setting.contains(","))
            return null;
        String[] parts = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public Location getLastLocation(GoogleApiClient client) {
        return client.isConnected() ? devicePosition() : null;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, PendingIntent callbackIntent) {
        Location location = devicePosition();
        if (client.isConnected() && location != null)
            client.deliver(callbackIntent, new Intent().putExtra(LocationResult.EXTRA_LOCATION_RESULT, location));
    }
}
