// Stand-in for Google Play services' GeofencingEvent: no geofencing device, so an event names no triggering geofences.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    private int errorCode;
    private int transition;

    public static GeofencingEvent fromIntent(Intent intent) {
        GeofencingEvent event = new GeofencingEvent();
        event.errorCode = intent.getIntExtra("gms_error_code", -1);
        event.transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
        return event;
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return new ArrayList<Geofence>();
    }
}
