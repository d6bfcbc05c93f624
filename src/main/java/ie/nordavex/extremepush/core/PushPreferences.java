/*
 * Keeps the push SDK's settings and runtime state as key/value pairs in one private
 * SharedPreferences file named "gcmlib_pref". Static setter and getter pairs share that file as
 * their only state. Every accessor calls isAvailable first: with a null or unusable context,
 * setters do nothing and getters return a built-in default. Setters write with apply, so a getter
 * called later in the same process sees the new value at once, while the disk write finishes in
 * the background. A few methods combine keys: setInboxHtml stamps an update time that
 * isInboxExpired checks against the invalidation interval, and getLaunchActivity falls back from
 * the notification activity to the stored main activity name.
 */
package ie.nordavex.extremepush.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import ie.nordavex.extremepush.config.TimingConfig;

import java.text.Collator;
import java.util.TreeSet;

/**
 * The class holds no instance state and every member is static. The file name and each key string
 * are written inline in both halves of a pair, so renaming a key in a setter without renaming it
 * in the matching getter makes the getter fall back to its default without any error.
 */
public final class PushPreferences {

    /**
     * This is the simple class name, used as the log tag only when setInboxBadge cannot parse its
     * input.
     */
    private static final String TAG = PushPreferences.class.getSimpleName();

    /**
     * Writes the server-assigned device id. Passing null removes the key, because Editor.putString
     * treats null as remove, so getServerDeviceId then returns "" again.
     */
    public static void setServerDeviceId(Context context, String serverDeviceId) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("server_device_id", serverDeviceId);
            editor.apply();
        }
    }

    /**
     * Returns "" both when no id was ever stored and when the preferences cannot be opened, so
     * callers cannot tell those cases apart. Test the result with TextUtils.isEmpty rather than
     * against null.
     */
    public static String getServerDeviceId(Context context) {
        String serverDeviceId = "";
        if (isAvailable(context)) {
            serverDeviceId = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("server_device_id", "");
        }
        return serverDeviceId;
    }

    /**
     * Takes the value first and the context second, unlike setServerDeviceId. The class mixes both
     * parameter orders, so match each signature when adding calls.
     */
    public static void setActivityState(final boolean newState, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("activity_state", newState);
            editor.apply();
        }
    }

    /**
     * Defaults to false, so before any setActivityState call, or with a null context, the app
     * reads as not in the foreground.
     */
    public static boolean isActivityState(Context context) {
        boolean isInForeground = false;
        if (isAvailable(context)) {
            isInForeground = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("activity_state", false);
        }
        return isInForeground;
    }

    /**
     * Stores the value under "SHARED_ADID". getAdid returns "" until this has been called with a
     * usable context.
     */
    public static void setAdid(String adid, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_ADID", adid);
            editor.apply();
        }
    }

    /**
     * The getString fallback is "", the same value as the initial local, so an unusable context
     * and a missing key give identical results.
     */
    public static String getAdid(Context context) {
        String adid = "";
        if (isAvailable(context)) {
            adid = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_ADID", "");
        }
        return adid;
    }

    /**
     * Stores the referrer string as given. No parsing or validation happens here, so whatever the
     * caller passes is what getReferrer returns.
     */
    public static void setReferrer(String referrer, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_REFERRER", referrer);
            editor.apply();
        }
    }

    /**
     * Returns "" when nothing is stored, never null, unless null was stored, which removes the key
     * and also yields "".
     */
    public static String getReferrer(Context context) {
        String referrer = "";
        if (isAvailable(context)) {
            referrer = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_REFERRER", "");
        }
        return referrer;
    }

    /**
     * Writes the attributions flag. It is read back only through isAttributionsEnabled, with the
     * same key.
     */
    public static void setAttributionsEnabled(boolean attributionsEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_ATTRIBUTIONS_ENABLED", attributionsEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to false, so attributions stay off until setAttributionsEnabled(true) has run with
     * a usable context.
     */
    public static boolean isAttributionsEnabled(Context context) {
        boolean attributionsEnabled = false;
        if (isAvailable(context)) {
            attributionsEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_ATTRIBUTIONS_ENABLED", false);
        }
        return attributionsEnabled;
    }

    /**
     * A stored key replaces the built-in hex value that getPublicKey returns otherwise. Storing
     * null removes the key, and the built-in value comes back on the next read.
     */
    public static void setPublicKey(String publicKey, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_PUBLIC_KEY", publicKey);
            editor.apply();
        }
    }

    /**
     * The long hex literal does two jobs. It is the result when the context is unusable, and it is
     * the getString fallback when no key is stored, so this method never returns "" unless ""
     * itself was stored.
     */
    public static String getPublicKey(Context context) {
        String publicKey = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100ec36d639609b3734c60ac117e70da88918d26476a22a2d7612aee6eb86854dea3cc920bdf1ef6b40a2242bb63e5ec59730149615fb6b7a52a1ac856b00783d3af06f34af58c8366705f7b2dec099ac8a3224fea216b22378af0557ff14831a68a1c7da857fc34d857e4e21b70c8f67a8b91f5ffab2cfd691962776a64089a35fbea738dc8f833931a1687326eef705706050afd78384a4a2f57dd831c7e9f0202ac0d54cf828d57ff2fb28be5e466b07a8bab9b867094c3317fe7c850ef3356974a650267433d3f0314de4cb9330711e42a7b1e1f56733a6b8c5464852c51a78954432220b1e51dfa759428fb27400b13f2c1a183541e563be96025487b23a530203010001";
        if (isAvailable(context)) {
            publicKey = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_PUBLIC_KEY", publicKey);
        }
        return publicKey;
    }

    /**
     * Stores the application key used when talking to the server. Nothing here checks its format.
     */
    public static void setServerAppKey(String appKey, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("server_app_key", appKey);
            editor.apply();
        }
    }

    /**
     * Returns "" when absent, so callers must treat an empty key as not configured.
     */
    public static String getServerAppKey(Context context) {
        String appKey = "";
        if (isAvailable(context)) {
            appKey = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("server_app_key", "");
        }
        return appKey;
    }

    /**
     * A URL stored here wins over the system property that getServerUrl reads first. Storing null
     * removes it, and the property becomes the result again.
     */
    public static void setServerUrl(String url, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("server_url", url);
            editor.apply();
        }
    }

    /**
     * The order gives the result. Property unset and nothing stored gives "". Property X and
     * nothing stored gives X. Property X and stored Y gives Y. A null context gives X, because the
     * system property is read before the availability check.
     */
    public static String getServerUrl(Context context) {
        String serverUrl = "";
        // A setting points the SDK at a push server on this machine until a URL is stored.
        serverUrl = System.getProperty("standin.push.url", serverUrl);
        if (isAvailable(context)) {
            serverUrl = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("server_url", serverUrl);
        }
        return serverUrl;
    }

    /**
     * Defaults to 500 when nothing is stored. The key holds a float, so reading it with getInt or
     * getLong instead of getFloat would throw ClassCastException.
     */
    public static float getLocationDistance(Context context) {
        float distance = 500;
        if (isAvailable(context)) {
            distance = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("location_distance", distance);
        }
        return distance;
    }

    /**
     * Stores the value with putFloat. Any other reader of "location_distance" must use getFloat to
     * match.
     */
    public static void setLocationDistance(final float distance, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("location_distance", distance);
            editor.apply();
        }
    }

    /**
     * Stores the value as a long. getLocationUpdateTimeout must keep reading it with getLong, or a
     * ClassCastException follows.
     */
    public static void setLocationUpdateTimeout(final long locationUpdateTimeout , Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putLong("location_update_timeout", locationUpdateTimeout);
            editor.apply();
        }
    }

    /**
     * Returns 30 both for an unusable context and for a missing key.
     */
    public static long getLocationUpdateTimeout(Context context) {
        long updateTimeout = 30;
        if (isAvailable(context)) {
            updateTimeout = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong("location_update_timeout", updateTimeout);
        }
        return updateTimeout;
    }

    /**
     * Uses the same long storage pattern as setLocationUpdateTimeout, but under its own key, so
     * the two timeouts are independent.
     */
    public static void setLocationCheckTimeout(final long locationCheckTimeout, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putLong("location_check_timeout", locationCheckTimeout);
            editor.apply();
        }
    }

    /**
     * Defaults to 30, the same as the update timeout, until a value is stored.
     */
    public static long getLocationCheckTimeout(Context context) {
        long checkTimeout = 30;
        if (isAvailable(context)) {
            checkTimeout = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong("location_check_timeout", checkTimeout);
        }
        return checkTimeout;
    }

    /**
     * The context comes first here, unlike most setters, which take it last.
     */
    public static void setPromptTurnLocation(Context context, boolean prompt) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("prompt_turn_location", prompt);
            editor.apply();
        }
    }

    /**
     * Defaults to true, so prompting stays on until it is explicitly stored as false.
     */
    public static boolean isPromptTurnLocation(Context context) {
        boolean prompt = true;
        if (isAvailable(context)) {
            prompt = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("prompt_turn_location", prompt);
        }
        return prompt;
    }

    /**
     * The latitude is kept as a string, and the key contains spaces. Any other code that reads it
     * must use the key text exactly as written here.
     */
    public static void setCurrentLatitude(String currentLatitude, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("current device latitude", currentLatitude);
            editor.apply();
        }
    }

    /**
     * Returns "" when no latitude is stored, so callers must check for empty before parsing it as
     * a number.
     */
    public static String getCurrentLatitude(Context context) {
        String latitude = "";
        if (isAvailable(context)) {
            latitude = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("current device latitude", latitude);
        }
        return latitude;
    }

    /**
     * Stores the geofence text as given. Passing null removes the key, and getOldLocations then
     * returns null.
     */
    public static void setOldLocations(Context context, String geofences) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("old_locations", geofences);
            editor.apply();
        }
    }

    /**
     * Unlike most string getters here, this returns null, not "", both when absent and when the
     * context is unusable. Callers must null-check before parsing.
     */
    public static String getOldLocations(Context context) {
        String oldLocations = null;
        if (isAvailable(context)) {
            oldLocations = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("old_locations", null);
        }
        return oldLocations;
    }

    /**
     * Writes the geo flag, which isGeoEnabled reads.
     */
    public static void setGeoEnabled(Context context, boolean geoEnabled) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("geo_enabled", geoEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to false, so geo features stay off until enabled.
     */
    public static boolean isGeoEnabled(Context context) {
        boolean geoEnabled = false;
        if (isAvailable(context)) {
            geoEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("geo_enabled", geoEnabled);
        }
        return geoEnabled;
    }

    /**
     * Writes the foreground notification flag under "notify_in_foreground" with the usual apply
     * pattern.
     */
    public static void setNotifyInForeground(boolean notifyInForeground, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("notify_in_foreground", notifyInForeground);
            editor.apply();
        }
    }

    /**
     * Records the most recent push id. Passing null removes the key, and getLastPushId then
     * returns null.
     */
    public static void setLastPushId(Context context, String pushId) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("last_push_id", pushId);
            editor.apply();
        }
    }

    /**
     * Returns null until an id has been stored, so null means no push has been recorded yet.
     */
    public static String getLastPushId(Context context) {
        String pushId = null;
        if (isAvailable(context)) {
            pushId = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("last_push_id", pushId);
        }
        return pushId;
    }

    /**
     * Uses its own key, separate from "last_push_id", so the last notification push id and the
     * last push id can differ.
     */
    public static void setLastNotificationPushId(Context context, String pushId) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("last_notification_push_id", pushId);
            editor.apply();
        }
    }

    /**
     * Returns null when nothing is stored or the context is unusable.
     */
    public static String getLastNotificationPushId(Context context) {
        String pushId = null;
        if (isAvailable(context)) {
            pushId = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("last_notification_push_id", pushId);
        }
        return pushId;
    }

    /**
     * Both coordinates are narrowed to float, since SharedPreferences has no double putter. For
     * latitudes between 32 and 64, for example, a float has a step of about 0.0000038 degrees. A
     * null location throws NullPointerException, but only when the context is usable.
     */
    public static void setSharedLocation(Location location, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            final float latitude = (float) location.getLatitude();
            editor.putFloat("shared_location_latitude", latitude);
            final float longitude = (float) location.getLongitude();
            editor.putFloat("shared_location_longitude", longitude);
            // One apply commits latitude and longitude together, so the two keys are written as a
            // pair.
            editor.apply();
        }
    }

    /**
     * Stores the registration instance id. Nothing here checks its format.
     */
    public static void setRegistrationIid(String registrationIid, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("registration_iid", registrationIid);
            editor.apply();
        }
    }

    /**
     * Returns "" until an id is stored, so an empty result means not registered as far as this
     * store knows.
     */
    public static String getRegistrationIid(Context context) {
        String registrationIid = "";
        if (isAvailable(context)) {
            registrationIid = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("registration_iid", "");
        }
        return registrationIid;
    }

    /**
     * Stores the given string under the key "country uuid", which contains a space.
     */
    public static void setCountryUuid(final String uuid, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("country uuid", uuid);
            editor.apply();
        }
    }

    /**
     * putStringSet exists only from API 11, so on API 10 and below (GINGERBREAD_MR1) nothing is
     * stored and nothing is logged. The raw TreeSet must hold only Strings. Any sort order is not
     * relied on when reading back, because getIbeaconUuids sorts again.
     */
    public static void setIbeaconUuids(TreeSet ibeaconUuids, Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (isAvailable(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
                editor.putStringSet("ibeacon_uuids", ibeaconUuids);
                editor.apply();
            }
        }
    }

    // String sets are only read on API levels above 10; older levels get null.
    public static TreeSet<String> getIbeaconUuids(Context context) {
        // Starts as an empty set ordered by the default-locale Collator. An unusable context
        // therefore yields an empty set, not null; only API 10 and below returns null.
        TreeSet<String> beaconUuids = new TreeSet<String>(Collator.getInstance());
        if (isAvailable(context)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                SharedPreferences prefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
                // addAll copies the stored strings into the fresh set, so callers can change the
                // result without touching the set held by SharedPreferences. Strings that the
                // Collator ranks as equal are kept once.
                beaconUuids.addAll(prefs.getStringSet("ibeacon_uuids", new TreeSet<String>(Collator.getInstance())));
            } else {
                beaconUuids = null;
            }
        }
        return beaconUuids;
    }

    /**
     * Writes the low power beacons flag under "low_power_beacons" with the usual apply pattern.
     */
    public static void setLowPowerBeacons(Context context, boolean enable) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("low_power_beacons", enable);
            editor.apply();
        }
    }


    /**
     * Writes the low power geo flag, which isLowPowerGeo reads.
     */
    public static void setLowPowerGeo(Context context, boolean enable) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("low_power_geo", enable);
            editor.apply();
        }
    }

    /**
     * Defaults to false, so normal power geo is used until this is enabled.
     */
    public static boolean isLowPowerGeo(Context context) {
        boolean lowPowerGeo = false;
        if (isAvailable(context)) {
            lowPowerGeo = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("low_power_geo", lowPowerGeo);
        }
        return lowPowerGeo;
    }

    /**
     * Writes the beacon flag, which isBeaconEnabled reads.
     */
    public static void setBeaconEnabled(Context context, boolean beaconsEnabled) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("beacon_enabled", beaconsEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to false, so beacons stay off until enabled.
     */
    public static boolean isBeaconEnabled(Context context) {
        boolean beaconsEnabled = false;
        if (isAvailable(context)) {
            beaconsEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("beacon_enabled", beaconsEnabled);
        }
        return beaconsEnabled;
    }

    /**
     * Stores the sender id. Passing null removes it, and getSenderId then returns "".
     */
    public static void setSenderId(String senderId, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("sender_id", senderId);
            editor.apply();
        }
    }

    /**
     * Returns "" when absent, so an empty sender id means none was configured.
     */
    public static String getSenderId(Context context) {
        String senderId = "";
        if (isAvailable(context)) {
            senderId = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("sender_id", "");
        }
        return senderId;
    }

    /**
     * Writes the in-app flag, which isInAppEnabled reads.
     */
    public static void setInAppEnabled(boolean inAppEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("inapp_enabled", inAppEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to true, so in-app messages stay on unless explicitly disabled.
     */
    public static boolean isInAppEnabled(Context context) {
        boolean inAppEnabled = true;
        if (isAvailable(context)) {
            inAppEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("inapp_enabled", inAppEnabled);
        }
        return inAppEnabled;
    }

    /**
     * Writes the gcm flag, which isGcmEnabled reads.
     */
    public static void setGcmEnabled(boolean gcmEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("gcm_enabled", gcmEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to true, like isInAppEnabled, so this feature is opt-out.
     */
    public static boolean isGcmEnabled(Context context) {
        boolean gcmEnabled = true;
        if (isAvailable(context)) {
            gcmEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("gcm_enabled", gcmEnabled);
        }
        return gcmEnabled;
    }

    /**
     * Stores the version with putInt, so getAppVersion must keep reading it with getInt.
     */
    public static void setAppVersion(Context context, int newVersion) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("SHARED_PROPERTY_APP_VERSION", newVersion);
            editor.apply();
        }
    }

    /**
     * Returns 30 both for an unusable context and when no version has been stored.
     */
    public static int getAppVersion(Context context) {
        int appVersion = 30;
        if (isAvailable(context)) {
            appVersion = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_PROPERTY_APP_VERSION", appVersion);
        }
        return appVersion;
    }

    /**
     * Stores the device key. Passing null removes it, and getDeviceKey then returns "".
     */
    public static void setDeviceKey(Context context, String key) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_PROPERTY_DEVICE_KEY", key);
            editor.apply();
        }
    }

    /**
     * Returns "" when absent, so callers must test for empty rather than null.
     */
    public static String getDeviceKey(Context context) {
        String deviceKey = "";
        if (isAvailable(context)) {
            deviceKey = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_PROPERTY_DEVICE_KEY", deviceKey);
        }
        return deviceKey;
    }

    /**
     * Writes the tag batching flag, which isTagBatching reads.
     */
    public static void setTagBatching(boolean tagBatching, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_PROPERTY_TAG_BATCHING", tagBatching);
            editor.apply();
        }
    }

    /**
     * Defaults to false, so tags are not batched until this is enabled.
     */
    public static boolean isTagBatching(Context context) {
        boolean tagBatching = false;
        if (isAvailable(context)) {
            tagBatching = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_PROPERTY_TAG_BATCHING", tagBatching);
        }
        return tagBatching;
    }

    /**
     * Writes the impression batching flag, which isImpBatching reads; it is independent of the tag
     * batching flag.
     */
    public static void setImpBatching(boolean impBatching, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_PROPERTY_IMP_BATCHING", impBatching);
            editor.apply();
        }
    }

    /**
     * Defaults to false, the same as tag batching.
     */
    public static boolean isImpBatching(Context context) {
        boolean impBatching = false;
        if (isAvailable(context)) {
            impBatching = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_PROPERTY_IMP_BATCHING", impBatching);
        }
        return impBatching;
    }

    /**
     * Stores the limit as an int. Nothing here rejects zero or negative values.
     */
    public static void setTagStoreLimit(int tagStoreLimit, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("SHARED_TAG_STORE_LIMIT", tagStoreLimit);
            editor.apply();
        }
    }

    /**
     * Returns 1000 when no limit is stored or the context is unusable.
     */
    public static int getTagStoreLimit(Context context) {
        int tagStoreLimit = 1000;
        if (isAvailable(context)) {
            tagStoreLimit = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_TAG_STORE_LIMIT", tagStoreLimit);
        }
        return tagStoreLimit;
    }

    /**
     * Stores the impression limit under its own key, separate from the tag limit.
     */
    public static void setImpStoreLimit(int impStoreLimit, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("SHARED_IMP_STORE_LIMIT", impStoreLimit);
            editor.apply();
        }
    }

    /**
     * Defaults to 1000, the same as the other two store limits.
     */
    public static int getImpStoreLimit(Context context) {
        int impStoreLimit = 1000;
        if (isAvailable(context)) {
            impStoreLimit = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_IMP_STORE_LIMIT", impStoreLimit);
        }
        return impStoreLimit;
    }

    /**
     * Stores the session limit as an int, with no range check.
     */
    public static void setSessionStoreLimit(int sessionStoreLimit, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("SHARED_SESSION_STORE_LIMIT", sessionStoreLimit);
            editor.apply();
        }
    }

    /**
     * Defaults to 1000 when absent.
     */
    public static int getSessionStoreLimit(Context context) {
        int sessionStoreLimit = 1000;
        if (isAvailable(context)) {
            sessionStoreLimit = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_SESSION_STORE_LIMIT", sessionStoreLimit);
        }
        return sessionStoreLimit;
    }

    /**
     * Writes the inbox flag, which isInboxEnabled reads.
     */
    public static void setInboxEnabled(boolean inboxEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_INBOX_ENABLED", inboxEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to false, so the inbox stays off until enabled.
     */
    public static boolean isInboxEnabled(Context context) {
        boolean inboxEnabled = false;
        if (isAvailable(context)) {
            inboxEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_INBOX_ENABLED", inboxEnabled);
        }
        return inboxEnabled;
    }

    /**
     * Writes the HTML and the current time in whole seconds in one editor, so both keys land
     * together. This also restarts the expiry clock that isInboxExpired checks. For example,
     * 12345678 ms is stored as 12345.
     */
    public static void setInboxHtml(String inboxHtml, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_HTML", inboxHtml);
            editor.putLong("SHARED_INBOX_LAST_UPDATED", System.currentTimeMillis() / 1000);
            editor.apply();
        }
    }

    /**
     * Returns "" when no HTML is stored, so callers must test for empty content.
     */
    public static String getInboxHtml(Context context) {
        String inboxHtml = "";
        if (isAvailable(context)) {
            inboxHtml = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_HTML", "");
        }
        return inboxHtml;
    }

    /**
     * The value is compared against seconds in isInboxExpired, so it must be given in seconds.
     */
    public static void setInboxInvalidationInterval(long inboxInvalidationInterval, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putLong("SHARED_INBOX_INVALIDATION_INTERVAL", inboxInvalidationInterval);
            editor.apply();
        }
    }

    /**
     * Falls back to TimingConfig.expirySeconds when nothing is stored or the context is unusable.
     */
    public static long getInboxInvalidationInterval(Context context) {
        long inboxInvalidationInterval = TimingConfig.expirySeconds;
        if (isAvailable(context)) {
            inboxInvalidationInterval = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong("SHARED_INBOX_INVALIDATION_INTERVAL", inboxInvalidationInterval);
        }
        return inboxInvalidationInterval;
    }

    /**
     * Returns false when the context is unusable, so an unreadable store never reports the inbox
     * as expired.
     */
    public static boolean isInboxExpired(Context context) {
        boolean inboxExpired = false;
        if (isAvailable(context)) {
            // Defaults to 0 when setInboxHtml has never run. The inbox then counts as expired as
            // soon as the current second passes the interval.
            Long inboxLastUpdated = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getLong("SHARED_INBOX_LAST_UPDATED", 0);
            // Trace with a last update of 1000 and an interval of 600. At now=1500 the inbox is
            // not expired. At now=1600 it is still not expired, because the comparison is strict.
            // At now=1601 it is expired. A stored time later than now, such as after the clock was
            // set back, also counts as expired.
            if ((inboxLastUpdated + getInboxInvalidationInterval(context)) < (System.currentTimeMillis() / 1000) || inboxLastUpdated > (System.currentTimeMillis() / 1000)) {
                inboxExpired = true;
            }
        }
        return inboxExpired;
    }

    /**
     * Stores the inbox icon. Passing null removes the key.
     */
    public static void setInboxIcon(String icon, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_ICON", icon);
            editor.apply();
        }
    }

    /**
     * Returns null when no icon is stored, unlike getInboxUrl, which returns "".
     */
    public static String getInboxIcon(Context context) {
        String inboxIcon = null;
        if (isAvailable(context)) {
            inboxIcon = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_ICON", inboxIcon);
        }
        return inboxIcon;
    }

    /**
     * Stores the messages string exactly as given.
     */
    public static void setInboxMessages(String inboxMessages, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_MESSAGES", inboxMessages);
            editor.apply();
        }
    }

    /**
     * Returns "" when absent, so callers must handle empty content before parsing.
     */
    public static String getInboxMessages(Context context) {
        String inboxMessages = "";
        if (isAvailable(context)) {
            inboxMessages = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_MESSAGES", inboxMessages);
        }
        return inboxMessages;
    }

    /**
     * Takes the badge as text and stores it as an int, so getInboxBadge reads a number.
     */
    public static void setInboxBadge(String inboxBadge, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            try {
                // "7" stores 7. For "7a", "", " 7" or null, parseInt throws NumberFormatException,
                // the failure is logged, nothing is put, and apply commits an empty edit, so the
                // previous badge stays.
                editor.putInt("SHARED_INBOX_BADGE", Integer.parseInt(inboxBadge));
            } catch (NumberFormatException e) {
                Logger.log(TAG, "Failed to parse inbox badge");
            }
            editor.apply();
        }
    }

    /**
     * Returns 0 when no badge was ever parsed successfully or the context is unusable.
     */
    public static int getInboxBadge(Context context) {
        int inboxBadge = 0;
        if (isAvailable(context)) {
            inboxBadge = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE", inboxBadge);
        }
        return inboxBadge;
    }

    /**
     * Writes the badge display flag, which isInboxBadgeEnabled reads.
     */
    public static void setInboxBadgeEnabled(boolean inboxBadgeEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_INBOX_BADGE_ENABLED", inboxBadgeEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to true, so the badge shows unless it is turned off.
     */
    public static boolean isInboxBadgeEnabled(Context context) {
        boolean isEnabled = true;
        if (isAvailable(context)) {
            isEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_INBOX_BADGE_ENABLED", isEnabled);
        }
        return isEnabled;
    }

    /**
     * Stores the inbox URL. Passing null removes the key, and getInboxUrl then returns "".
     */
    public static void setInboxUrl(String inboxUrl, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_URL", inboxUrl);
            editor.apply();
        }
    }

    /**
     * Returns "" when no URL is stored.
     */
    public static String getInboxUrl(Context context) {
        String inboxUrl = "";
        if (isAvailable(context)) {
            inboxUrl = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_URL", inboxUrl);
        }
        return inboxUrl;
    }

    /**
     * A stored message replaces the built-in English text returned by getInboxUnavailableMessage.
     */
    public static void setInboxUnavailableMessage(String inboxUnavailableMessage, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_INBOX_UNAVAILABLE_MESSAGE", inboxUnavailableMessage);
            editor.apply();
        }
    }

    /**
     * The built-in text is both the result for an unusable context and the fallback for a missing
     * key.
     */
    public static String getInboxUnavailableMessage(Context context) {
        String inboxUnavailableMessage = "Not available. Please re-open app when Internet access is restored.";
        if (isAvailable(context)) {
            inboxUnavailableMessage = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_INBOX_UNAVAILABLE_MESSAGE", inboxUnavailableMessage);
        }
        return inboxUnavailableMessage;
    }

    /**
     * Stores the colour value as an int, read back with getInt.
     */
    public static void setInboxBadgeForeground(int inboxBadgeForeground, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("SHARED_INBOX_BADGE_FOREGROUND", inboxBadgeForeground);
            editor.apply();
        }
    }

    /**
     * Returns -1 when no value is stored.
     */
    public static int getInboxBadgeForeground(Context context) {
        int inboxBadgeForeground = -1;
        if (isAvailable(context)) {
            inboxBadgeForeground = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_FOREGROUND", inboxBadgeForeground);
        }
        return inboxBadgeForeground;
    }

    /**
     * Stores the value under a key separate from the foreground value.
     */
    public static void setInboxBadgeBackground(int inboxBadgeBackground, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putInt("SHARED_INBOX_BADGE_BACKGROUND", inboxBadgeBackground);
            editor.apply();
        }
    }

    /**
     * Returns -1 when absent, the same default as the foreground value.
     */
    public static int getInboxBadgeBackground(Context context) {
        int inboxBadgeBackground = -1;
        if (isAvailable(context)) {
            inboxBadgeBackground = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getInt("SHARED_INBOX_BADGE_BACKGROUND", inboxBadgeBackground);
        }
        return inboxBadgeBackground;
    }

    /**
     * Writes the debug flag, which isDebugEnabled reads.
     */
    public static void setDebugEnabled(boolean debugEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_DEBUG_ENABLED", debugEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to false.
     */
    public static boolean isDebugEnabled(Context context) {
        boolean debugEnabled = false;
        if (isAvailable(context)) {
            debugEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_DEBUG_ENABLED", debugEnabled);
        }
        return debugEnabled;
    }

    /**
     * The setter and the getter have different names: this pairs with isLogsEnabled through the
     * key "shared_logs_enabled".
     */
    public static void setSharedLogsEnabled(boolean sharedLogsEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("shared_logs_enabled", sharedLogsEnabled);
            editor.apply();
        }
    }

    /**
     * Reads the key that setSharedLogsEnabled writes, and defaults to false.
     */
    public static boolean isLogsEnabled(Context context) {
        boolean logsEnabled = false;
        if (isAvailable(context)) {
            logsEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("shared_logs_enabled", logsEnabled);
        }
        return logsEnabled;
    }

    /**
     * Writes the intent logging flag, which isLogIntentsEnabled reads.
     */
    public static void setLogIntentsEnabled(boolean logIntentsEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("shared_log_intents_enabled", logIntentsEnabled);
            editor.apply();
        }
    }

    /**
     * Defaults to false, independent of isLogsEnabled.
     */
    public static boolean isLogIntentsEnabled(Context context) {
        boolean logIntentsEnabled = false;
        if (isAvailable(context)) {
            logIntentsEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("shared_log_intents_enabled", logIntentsEnabled);
        }
        return logIntentsEnabled;
    }

    /**
     * Stores the icon string. Passing null removes the key.
     */
    public static void setIcon(String icon, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_ICON", icon);
            editor.apply();
        }
    }

    /**
     * Returns null when no icon is stored, so callers need a null check.
     */
    public static String getIcon(Context context) {
        String icon = null;
        if (isAvailable(context)) {
            icon = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_ICON", icon);
        }
        return icon;
    }

    /**
     * Stores the status as a string, not a number, so getSubscriptionStatus returns it as given.
     */
    public static void setSubscriptionStatus(String subscriptionStatus, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_SUBSCRIPTION_STATUS", subscriptionStatus);
            editor.apply();
        }
    }

    /**
     * Returns "1" when nothing is stored or the context is unusable.
     */
    public static String getSubscriptionStatus(Context context) {
        String subscriptionStatus = "1";
        if (isAvailable(context)) {
            subscriptionStatus = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_SUBSCRIPTION_STATUS", subscriptionStatus);
        }
        return subscriptionStatus;
    }


    /**
     * Stores the background string. Passing null removes it.
     */
    public static void setWearNotificationBackground(String wearNotificationBackground, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_WEAR_NOTIFICATION_BACKGROUND", wearNotificationBackground);
            editor.apply();
        }
    }

    /**
     * Returns null when absent.
     */
    public static String getWearNotificationBackground(Context context) {
        String wearNotificationBackground = null;
        if (isAvailable(context)) {
            wearNotificationBackground = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_WEAR_NOTIFICATION_BACKGROUND", wearNotificationBackground);
        }
        return wearNotificationBackground;
    }

    /**
     * Writes the immediate processing flag, which isImmediatePushProcessing reads.
     */
    public static void setImmediatePushProcessing(boolean immediatePushProcessing, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_IMMEDIATE_PUSH_PROCESSING", immediatePushProcessing);
            editor.apply();
        }
    }

    /**
     * Defaults to false.
     */
    public static boolean isImmediatePushProcessing(Context context) {
        boolean immediatePushProcessing = false;
        if (isAvailable(context)) {
            immediatePushProcessing = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_IMMEDIATE_PUSH_PROCESSING", immediatePushProcessing);
        }
        return immediatePushProcessing;
    }

    /**
     * Writes the permission request flag under "SHARED_REQUEST_PERMISSIONS" with the usual apply
     * pattern.
     */
    public static void setRequestPermissions(boolean requestPermissions, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_REQUEST_PERMISSIONS", requestPermissions);
            editor.apply();
        }
    }

    /**
     * Reads the key written by setSessionStartEnabled, and defaults to false.
     */
    public static boolean isSessionStartEnabled(Context context) {
        boolean sessionStartEnabled = false;
        if (isAvailable(context)) {
            sessionStartEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_START_SESSION_ENABLED", sessionStartEnabled);
        }
        return sessionStartEnabled;
    }

    /**
     * Uses a key separate from the foreground session flag, so the two can be set independently.
     */
    public static void setSessionStartEnabled(boolean sessionStartEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_START_SESSION_ENABLED", sessionStartEnabled);
            editor.apply();
        }
    }

    /**
     * Reads "SHARED_START_FOREGROUND_SESSION_ENABLED", and defaults to false.
     */
    public static boolean isForegroundSessionStartEnabled(Context context) {
        boolean sessionStartEnabled = false;
        if (isAvailable(context)) {
            sessionStartEnabled = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getBoolean("SHARED_START_FOREGROUND_SESSION_ENABLED", sessionStartEnabled);
        }
        return sessionStartEnabled;
    }

    /**
     * Writes the foreground variant of the session start flag.
     */
    public static void setForegroundSessionStartEnabled(boolean sessionStartEnabled, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("SHARED_START_FOREGROUND_SESSION_ENABLED", sessionStartEnabled);
            editor.apply();
        }
    }

    /**
     * Stores a class name as a string. Nothing here checks that the class exists.
     */
    public static void setNotificationIntentClass(String notificationIntentClass, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_NOTIFICATION_INTENT_CLASS", notificationIntentClass);
            editor.apply();
        }
    }

    /**
     * Returns "" when absent.
     */
    public static String getNotificationIntentClass(Context context) {
        String notificationIntentClass = "";
        if (isAvailable(context)) {
            notificationIntentClass = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_NOTIFICATION_INTENT_CLASS", notificationIntentClass);
        }
        return notificationIntentClass;
    }

    /**
     * Stores the user agent string as given.
     */
    public static void setUserAgent(String userAgent, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_USERAGENT", userAgent);
            editor.apply();
        }
    }

    /**
     * Returns "" when no user agent is stored.
     */
    public static String getUserAgent(Context context) {
        String userAgent = "";
        if (isAvailable(context)) {
            userAgent = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_USERAGENT", userAgent);
        }
        return userAgent;
    }

    /**
     * A non-empty value stored here takes priority in getLaunchActivity over the name saved by
     * setMainActivityName.
     */
    public static void setNotificationActivity(String notificationActivity, Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("SHARED_NOTIFICATION_ACTIVITY", notificationActivity);
            editor.apply();
        }
    }

    /**
     * Returns null when absent, which getLaunchActivity treats as a reason to fall back.
     */
    public static String getNotificationActivity(Context context) {
        String notificationActivity = null;
        if (isAvailable(context)) {
            notificationActivity = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("SHARED_NOTIFICATION_ACTIVITY", notificationActivity);
        }
        return notificationActivity;
    }

    /**
     * Saves the runtime class name of the context passed in, so it must be called with the
     * activity itself. An application context would store the application's class name.
     */
    public static void setMainActivityName(Context context){
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putString("main_activity", context.getClass().getName());
            editor.apply();
        }
    }

    /**
     * Returns null when the context is unusable, or when neither the notification activity nor the
     * main activity is stored.
     */
    public static String getLaunchActivity(Context context) {
        String launchActivity = null;
        if (isAvailable(context)) {
            launchActivity = getNotificationActivity(context);
            // TextUtils.isEmpty is true for both null and "", so a stored empty notification
            // activity also falls through to "main_activity".
            if (TextUtils.isEmpty(launchActivity)) {
                launchActivity = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getString("main_activity", null);
            }
        }
        return launchActivity;
    }

    // Checks that the preferences can be opened with this context at all.
    public static boolean isAvailable(Context context) {
        // A null context returns false before any call on it, so accessors never throw
        // NullPointerException for a null context.
        if(context != null) {
            try {
                SharedPreferences preferences = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
                // Calling a method on the result turns a null return into a NullPointerException
                // inside the try, so it is reported as false.
                preferences.toString();
                return true;
            } catch (Exception e) {
                // Any exception becomes false, so each accessor falls back to its default instead
                // of throwing.
                return false;
            }
        }
        return false;
    }

    /**
     * Stores the foreground timeout as a float, read back only with getFloat.
     */
    public static void setBeaconForegroundTimeout(final float foregroundTimeout , Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("SHARED_BEACON_FOREGROUND_TIMEOUT", foregroundTimeout);
            editor.apply();
        }
    }

    /**
     * Returns 2.9 when nothing is stored.
     */
    public static float getBeaconForegroundTimeout(Context context) {
        float foregroundTimeout = 2.9f;
        if (isAvailable(context)) {
            foregroundTimeout = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_FOREGROUND_TIMEOUT", foregroundTimeout);
        }
        return foregroundTimeout;
    }

    /**
     * Stores the foreground scan value as a float.
     */
    public static void setBeaconForegroundScan(final float foregroundScan , Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("SHARED_BEACON_FOREGROUND_SCAN", foregroundScan);
            editor.apply();
        }
    }

    /**
     * Returns 2.1 when absent.
     */
    public static float getBeaconForegroundScan(Context context) {
        float foregroundScan = 2.1f;
        if (isAvailable(context)) {
            foregroundScan = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_FOREGROUND_SCAN", foregroundScan);
        }
        return foregroundScan;
    }

    /**
     * Stores the background timeout under its own key, separate from the foreground timeout.
     */
    public static void setBeaconBackgroundTimeout(final float backgroundTimeout , Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("SHARED_BEACON_BACKGROUND_TIMEOUT", backgroundTimeout);
            editor.apply();
        }
    }

    /**
     * Returns 2.9 when absent, the same default as the foreground timeout.
     */
    public static float getBeaconBackgroundTimeout(Context context) {
        float backgroundTimeout = 2.9f;
        if (isAvailable(context)) {
            backgroundTimeout = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_BACKGROUND_TIMEOUT", backgroundTimeout);
        }
        return backgroundTimeout;
    }

    /**
     * Stores the background scan value as a float.
     */
    public static void setBeaconBackgroundScan(final float backgroundScan , Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("SHARED_BEACON_BACKGROUND_SCAN", backgroundScan);
            editor.apply();
        }
    }

    /**
     * Returns 2.1 when absent, the same default as the foreground scan value.
     */
    public static float getBeaconBackgroundScan(Context context) {
        float backgroundScan = 2.1f;
        if (isAvailable(context)) {
            backgroundScan = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_BACKGROUND_SCAN", backgroundScan);
        }
        return backgroundScan;
    }

    /**
     * Stores the exit delay as a float.
     */
    public static void setBeaconExitDelay(final float exitDelay , Context context) {
        if (isAvailable(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).edit();
            editor.putFloat("SHARED_BEACON_EXIT_DELAY", exitDelay);
            editor.apply();
        }
    }

    /**
     * Returns 11 when no delay is stored or the context is unusable.
     */
    public static float getBeaconExitDelay(Context context) {
        float exitDelay = 11f;
        if (isAvailable(context)) {
            exitDelay = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE).getFloat("SHARED_BEACON_EXIT_DELAY", exitDelay);
        }
        return exitDelay;
    }

}
