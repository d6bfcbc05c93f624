// Stand-in for Google Play services' GeofencingApi: a geofence added while the client is connected that contains the device's position (the location setting) fires its enter transition at once, as geofences added with the initial enter trigger do; the position never moves, so nothing fires later.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class GeofencingApi {
    public void addGeofences(GoogleApiClient client, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        Location position = FusedLocationProviderApi.devicePosition();
        if (!client.isConnected() || position == null)
            return;
        ArrayList<String> entered = new ArrayList<String>();
        for (Geofence g : geofencingRequest.getGeofences())
            if (((Geofence.Circle) g).contains(position))
                entered.add(g.getRequestId());
        if (!entered.isEmpty())
            client.deliver(pendingIntent, new Intent().putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCES, entered));
    }

    public void removeGeofences(GoogleApiClient client, List<String> geofenceRequestIds) {
    }
}
