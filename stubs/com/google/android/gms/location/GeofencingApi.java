// Stand-in for Google Play services' GeofencingApi: keeps the geofences added while the client is connected; one that contains the device's position (the location setting) fires its enter transition at once, as geofences added with the initial enter trigger do.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingApi {
    private final Map<String, Geofence> watched = new LinkedHashMap<String, Geofence>();

    public void addGeofences(GoogleApiClient client, GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        if (!client.isConnected())
            return;
        Location position = FusedLocationProviderApi.devicePosition();
        ArrayList<String> entered = new ArrayList<String>();
        synchronized (watched) {
            for (Geofence g : geofencingRequest.getGeofences()) {
                watched.put(g.getRequestId(), g);
                if (position != null && ((Geofence.Circle) g).contains(position))
                    entered.add(g.getRequestId());
            }
        }
        if (!entered.isEmpty())
            client.deliver(pendingIntent, new Intent().putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCES, entered));
    }

    public void removeGeofences(GoogleApiClient client, List<String> geofenceRequestIds) {
        synchronized (watched) {
            for (String id : geofenceRequestIds)
                watched.remove(id);
        }
    }
}
