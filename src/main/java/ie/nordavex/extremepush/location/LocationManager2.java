/*
 * Requests device location updates through the fused location API of the shared GoogleConnector
 * client, delivering them to LocationService as PendingIntent starts. requestLocation is the entry
 * point: it waits for location permission, then registers a low-power, distance-based request and,
 * unless low-power geo is enabled, a second periodic one. Both requests need a connected client;
 * otherwise they only log, and LocationService redoes the work when the connection event arrives.
 * getLastKnownLocation reads the cached fix.
 */
package ie.nordavex.extremepush.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import ie.nordavex.extremepush.api.model.LocationItem;
import ie.nordavex.extremepush.core.LocationPermissions;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.google.GoogleConnector;

public class LocationManager2 {
    protected static final String tag = LocationManager2.class.getCanonicalName();
    private static LocationManager2 instance;

    private LocationManager2() {}

    public static LocationManager2 getInstance() {
        if (instance == null) {
            instance = new LocationManager2();
        }
        return instance;
    }

    // These two methods are responsible for requesting location updates from the device via the Google API.

    private void setLocationCheckRate(Context context, long interval) {
        // interval is taken in seconds: 30 becomes 30000 ms. The location_update action only makes
        // LocationService log.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(interval * 1000);

        Intent intSvc = new Intent(context, LocationService.class);
        intSvc.setAction("location_update");

        // Request code 0 is shared with the other request, but the differing action keeps the two
        // PendingIntents distinct; FLAG_UPDATE_CURRENT reuses an existing one with the same
        // action.
        PendingIntent pi = PendingIntent.getService(context, 0, intSvc, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        if (GoogleConnector.getInstance().getApiClient().isConnected()) {
            Logger.log(tag, "Google API Connected - setLocationCheckRate");
            LocationServices.FusedLocationApi.requestLocationUpdates(GoogleConnector.getInstance().getApiClient(), mLocationRequest, pi);
        } else {
            Logger.log(tag, "Google API NOT Connected - setLocationCheckRate");
        }
    }

    private void setLocationCheckUpdates(Context context, long interval, float distance) {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        // Here interval is in minutes: 5 becomes 300000 ms, and the fastest interval is half of
        // that, 150000 ms. Updates are also held back until the device moves at least distance
        // metres.
        mLocationRequest.setInterval(interval * 60000);
        mLocationRequest.setFastestInterval((interval * 60000) / 2);
        mLocationRequest.setSmallestDisplacement(distance);

        Intent intSvc = new Intent(context, LocationService.class);
        intSvc.setAction("location_check");

        PendingIntent pi = PendingIntent.getService(context, 0, intSvc, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        if (GoogleConnector.getInstance().getApiClient().isConnected()) {
            Logger.log(tag, "Google API Connected - setLocationCheckUpdates");
            LocationServices.FusedLocationApi.requestLocationUpdates(GoogleConnector.getInstance().getApiClient(), mLocationRequest, pi);
        } else {
            Logger.log(tag, "Google API NOT Connected - setLocationCheckUpdates");
        }
    }

    /**
     * Shared by all requestLocation calls; counts delayed permission retries.
     */
    private static int retryCount = 0;

    public void requestLocation(final Context context, final long interval, final float distance, final long rate) {

        if ( ! LocationPermissions.hasLocationPermission(context)) {

            // On API 23 and above, permission can be granted at runtime, so the check is retried
            // after interval seconds on the calling thread's Looper. Older versions just return.
            if (Build.VERSION.SDK_INT >= 23) {
                android.os.Handler handler = new android.os.Handler();

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Allows three retries: the counter goes 1, 2, 3 across re-entries, and
                        // the fourth delayed run resets it to 0 and stops.
                        if (retryCount < 3) {
                            retryCount++;
                            Logger.log("TAG", "Retrying location check");
                            requestLocation(context, interval, distance, rate);
                        } else {
                            retryCount = 0;
                        }
                    }

                }, interval * 1000);
            }

            return;

        } else {
            // Granted permission resets the counter, so a later loss of permission gets a fresh
            // three retries.
            retryCount = 0;
        }

        setLocationCheckUpdates(context, interval, distance);

        // A rate of 0 or less, or low-power geo mode, skips the periodic request and leaves only
        // the distance-based one.
        if ( ! PushPreferences.isLowPowerGeo(context) && rate > 0) {
            setLocationCheckRate(context, rate);
        }
    }

    /**
     * Returns null when the connector is not created, the client is not connected, or no fix is
     * cached. Only latitude and longitude are copied.
     */
    public LocationItem getLastKnownLocation() {
        Location location = null;

        if (GoogleConnector.isCreated()) {
            if (GoogleConnector.getInstance().getApiClient().isConnected()) {
                Logger.log(tag, "Google API Connected - getLastKnownLocation");
                location = LocationServices.FusedLocationApi.getLastLocation(GoogleConnector.getInstance().getApiClient());
            } else {
                Logger.log(tag, "Google API NOT Connected - getLastKnownLocation");
            }
        }

        LocationItem loc = null;

        if (location != null) {
            loc = new LocationItem();
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
        }

        return loc;
    }
}
