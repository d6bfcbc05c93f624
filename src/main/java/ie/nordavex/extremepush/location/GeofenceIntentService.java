/*
 * Receives geofence transitions from Google Play services on the IntentService worker thread and
 * forwards them to ConnectionManager. Enter transitions call hitLocation and exit transitions call
 * setLocation, once per triggering geofence, using its request id. Errors and other transition
 * types are only logged. onCreate initializes the SDK first because the service can be started
 * while no other part of the app is running.
 */
package ie.nordavex.extremepush.location;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.handler.ConnectionManager;
import ie.nordavex.extremepush.init.AppInitializer;

public final class GeofenceIntentService extends IntentService {

    private final static String tag = GeofenceIntentService.class.getSimpleName();

    public GeofenceIntentService() {
        super(tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Logger.log(tag, "Geofence event received.");

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent.hasError()) {
            // GeofenceErrors turns the numeric code into readable text, falling back to a message
            // that contains the code.
            String errorMessage = GeofenceErrors.getErrorString(this, geofencingEvent.getErrorCode());

            Logger.log(tag, "Location Services error: " + errorMessage);

        } else {
            int geofenceTransition = geofencingEvent.getGeofenceTransition();

            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {

                for (Geofence entered : geofencingEvent.getTriggeringGeofences()) {
                    ConnectionManager.getInstance().hitLocation(this, entered.getRequestId());
                }

            } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                for (Geofence entered : geofencingEvent.getTriggeringGeofences()) {
                    ConnectionManager.getInstance().setLocation(this, entered.getRequestId());
                }

            } else {

                Logger.log(tag, "Geofence transition error: " + Integer.toString(geofenceTransition));
            }
        }
    }
}
