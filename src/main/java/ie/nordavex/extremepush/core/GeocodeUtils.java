/*
 * Finds a country code for the device, either from telephony data or by reverse-geocoding a
 * Location. A background variant hands its result to a callback. getDeviceCountryCode tries the
 * SIM country and then the network country. getCountryFromLocation starts from the SIM country and
 * replaces it with the geocoder's first address when one is found.
 */
package ie.nordavex.extremepush.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeUtils {

    public interface CountryCallback {
        void onCountryResolved(String country);
    }

    /**
     * AsyncTask runs getCountryFromLocation on a worker thread and onPostExecute calls the
     * callback on the main thread; AsyncTask expects execute to be called from the main thread.
     */
    public static void resolveCountryAsync(Location location, final Context context, final CountryCallback callback) {
        new AsyncTask<Location, Void, String>() {
            /**
             * Resolve country on background thread
             */
            @Override
            protected String doInBackground(Location... params) {
                return getCountryFromLocation(params[0], context);
            }

            @Override
            protected void onPostExecute(String code) {
                super.onPostExecute(code);
                callback.onCountryResolved(code);
            }
        }.execute(location);
    }

    public static String getDeviceCountryCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = telephonyManager.getSimCountryIso();
            // Only two-letter codes are taken, lowercased with Locale.US, e.g. "IE" gives "ie";
            // null or other lengths fall through to the network check.
            if (simCountry != null && simCountry.length() == 2)
                return simCountry.toLowerCase(Locale.US);
            // On CDMA phones the network country is not consulted, so a missing SIM country leads
            // straight to the empty result.
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2)
                    return networkCountry.toLowerCase(Locale.US);
            }
        } catch (Exception e) {
            // Any exception, such as a missing telephony service, is logged, and the method
            // returns the empty string.
            Logger.logException("GeocodeUtils", e);
        }
        return "";
    }

    public static String getCountryFromLocation(Location location, Context context) {
        // The SIM country is the fallback result. It stays the result when location is null, no
        // Geocoder exists, no address is found or the lookup throws. It is not lowercased here,
        // unlike in getDeviceCountryCode.
        String geocode = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        if (location != null && Geocoder.isPresent()) {
            Geocoder geocoder = new Geocoder(context, Locale.US);

            List<Address> addresses;
            try {
                // Geocoder.getFromLocation blocks while it looks up a single address, which is why
                // resolveCountryAsync moves this call off the main thread.
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() != 0) {
                    geocode = addresses.get(0).getCountryCode();
                }
                Logger.log("GeocodeUtils", "Country geocode from location: " + geocode);
            } catch(IOException ex) {
                Logger.logException("GeocodeUtils", ex);
            }
        }
        return geocode;
    }
}
