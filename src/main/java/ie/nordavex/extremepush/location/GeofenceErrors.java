package ie.nordavex.extremepush.location;

import android.content.Context;

public class GeofenceErrors {

    /**
     * Returns the error string for a geofencing error code.
     */
    public static String getErrorString(Context context, int errorCode) {
        // Codes as defined by the geofence status codes of Google Play services
        switch (errorCode) {
            case 1000:
                return "Geofence not available";
            case 1001:
                return "Too many geofences";
            case 1002:
                return "Too many pending intents";
            // Codes outside the three known ones still return text with the number, so the result
            // is never null.
            default:
                return "Unknown geofence error. Code = " + errorCode;
        }
    }
}
