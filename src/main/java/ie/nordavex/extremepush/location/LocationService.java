/*
 * Background service that receives fused location results and turns them into SDK calls. It stays
 * registered on the EventBus for its lifetime. Each time the Google API client reports a
 * connection, it restarts location requests, reading the check timeout, distance and update
 * timeout from PushPreferences. Deliveries with action location_check report proximity, store the
 * location and resolve the country asynchronously; location_update deliveries are only logged.
 */
package ie.nordavex.extremepush.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;
import com.google.android.gms.location.LocationResult;

import ie.nordavex.extremepush.api.model.events.GoogleApiClientConnectedEvent;
import ie.nordavex.extremepush.core.EventBus;
import ie.nordavex.extremepush.core.GeocodeUtils;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.handler.ConnectionManager;
import ie.nordavex.extremepush.init.AppInitializer;

public class LocationService extends Service  {

    private String tag = LocationService.class.getSimpleName();

    @Subscribe
    public void handleGoogleConnect(GoogleApiClientConnectedEvent event) {
        Logger.log(tag, "handleGoogleConnect");
        // Argument order matters: the check timeout drives the distance-based request in minutes,
        // and the update timeout drives the periodic one in seconds.
        LocationManager2.getInstance().requestLocation(this, PushPreferences.getLocationCheckTimeout(this), PushPreferences.getLocationDistance(this), PushPreferences.getLocationUpdateTimeout(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.init(this);
        // Registering here and unregistering in onDestroy limits event delivery to the service's
        // lifetime.
        EventBus.getBus().register(this);
        Logger.log(tag, "create");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getBus().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY restarts can deliver a null intent, so both the intent and its action are
        // checked.
        if (intent != null) {
            final String action = intent.getAction();

            // The plain start from ServiceStarter has no action and does nothing here beyond
            // creating the service.
            if (action != null) {

                switch (action) {
                    case "location_check":

                        if (LocationResult.hasResult(intent)) {

                            LocationResult result = LocationResult.extractResult(intent);
                            // Only the last location of the delivered batch is used.
                            final Location location = result.getLastLocation();

                            Logger.log(tag, "onLocationChanged " + location.toString());

                            ConnectionManager.getInstance().hitProximity(this, location);

                            PushPreferences.setSharedLocation(location, this);

                            GeocodeUtils.resolveCountryAsync(location, this, new GeocodeUtils.CountryCallback() {
                                @Override
                                public void onCountryResolved(String country) {

                                    // The resolved country is compared with the value stored under
                                    // getCurrentLatitude, so updateDevice runs only when it
                                    // changes, not on every fix.
                                    if ( ! TextUtils.equals(country, PushPreferences.getCurrentLatitude(LocationService.this))) {
                                        PushPreferences.setCurrentLatitude(country, LocationService.this);
                                        ConnectionManager.getInstance().updateDevice(LocationService.this);
                                    }
                                }
                            });
                        }
                        break;
                    case "location_update":
                        Logger.log(tag, "Location update.");
                        break;
                }

            }
        }

        return Service.START_STICKY;
    }




}
