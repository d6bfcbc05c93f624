// Stand-in for Google Play services' GeofencingApi: no geofencing device, so geofences are accepted and never trigger.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class GeofencingApi {
    public void addGeofences(GoogleApiClient client, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
    }

    public void removeGeofences(GoogleApiClient client, List<String> geofenceRequestIds) {
    }
}
