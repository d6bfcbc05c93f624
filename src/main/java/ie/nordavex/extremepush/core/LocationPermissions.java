/*
 * Answers two location questions: whether both coarse and fine location permissions are granted
 * and the library's geo setting is on, and whether the GPS or network provider is enabled.
 */
package ie.nordavex.extremepush.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

public final class LocationPermissions {

    public static boolean hasLocationPermission(Context context) {
        int hasCoarseLocationPermission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        int hasFineLocationPermission = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        // Both permissions are required, and a disabled geo preference returns false even when
        // both are granted.
        return  (hasCoarseLocationPermission == PackageManager.PERMISSION_GRANTED &&
                hasFineLocationPermission == PackageManager.PERMISSION_GRANTED) && PushPreferences.isGeoEnabled(context);
    }

    public static boolean isLocationProviderEnabled(LocationManager locationManager) {
        // Either provider being enabled is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
