// Stand-in for Google Play services' GeofencingEvent: the transition and the triggering geofences (by request id) that a geofence intent carries.
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_GEOFENCES = "com.google.android.location.intent.extra.geofence_list";
    private int errorCode;
    private int transition;
    private final List<Geofence> triggering = new ArrayList<Geofence>();

    public static GeofencingEvent fromIntent(Intent intent) {
        GeofencingEvent event = new GeofencingEvent();
        event.errorCode = intent.getIntExtra("gms_error_code", -1);
        event.transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        List<String> ids = intent.getStringArrayListExtra(EXTRA_GEOFENCES);
        // Each triggering geofence here carries only its request id, unlike Play services, whose
        // geofences also keep their circular region and expiry.
        if (ids != null)
            for (String id : ids)
                event.triggering.add(new Geofence.Builder().setRequestId(id).build());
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
        return triggering;
    }
}
