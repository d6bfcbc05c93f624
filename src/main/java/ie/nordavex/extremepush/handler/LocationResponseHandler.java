/*
 * On a successful reply, swaps the geofences registered with Play services location. The ids saved
 * last time are removed, and the parsed locations become circular geofences that never expire and
 * fire on enter and exit. Their ids are then saved for the next swap. The Context is held weakly,
 * so a reply that arrives after the context is gone does nothing beyond the base class's handling.
 */
package ie.nordavex.extremepush.handler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.api.model.LocationItem;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.google.GoogleConnector;
import ie.nordavex.extremepush.location.GeofenceIntentService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles the proximity reply: the server's locations near the device replace the geofences
 * watched before (ids kept in "old_locations"), and their transitions reach GeofenceIntentService.
 */
class LocationResponseHandler extends SuccessLogHandler {

    private final WeakReference<Context> contextRef;

    public LocationResponseHandler(Context context) {
        super("LocationResponseHandler", "Proximity hit failed: ");
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        String oldLocations = PushPreferences.getOldLocations(context);
        // Ids are kept comma-joined, so "a,b" splits back into [a, b]; TextUtils.isEmpty treats
        // null and an empty string alike, and either skips removal.
        if (!TextUtils.isEmpty(oldLocations)) {
            LocationServices.GeofencingApi.removeGeofences(GoogleConnector.getInstance().getApiClient(), Arrays.asList(oldLocations.split(",")));
        }
        List<String> ids = new ArrayList<>();
        GeofencingRequest.Builder request = new GeofencingRequest.Builder();
        for (LocationItem location : ResponseParser.parseLocations(responseString, context)) {
            request.addGeofence(new Geofence.Builder().setRequestId(location.id)
                    .setCircularRegion(location.latitude, location.longitude, location.radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build());
            ids.add(location.id);
        }
        // This runs even for an empty list, which stores an empty string so the next reply removes
        // nothing.
        PushPreferences.setOldLocations(context, TextUtils.join(",", ids));
        // GeofencingRequest.Builder.build throws when no geofence was added, so an empty list
        // skips registration entirely.
        if (!ids.isEmpty()) {
            // FLAG_UPDATE_CURRENT reuses one PendingIntent across swaps, and FLAG_MUTABLE lets the
            // system fill in the transition data the service reads.
            PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, GeofenceIntentService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            LocationServices.GeofencingApi.addGeofences(GoogleConnector.getInstance().getApiClient(), request.build(), pi);
        }
    }
}
