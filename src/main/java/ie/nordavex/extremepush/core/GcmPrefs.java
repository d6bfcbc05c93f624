/*
 * Stores and reads back a set of device and registration strings, one key each, in the app-private
 * SharedPreferences named "gcmlib_pref". Every value is a String, and every getter returns "" when
 * its key was never written, so an unset value and one saved as "" look the same. Each setter
 * writes through an Editor and calls apply(), which updates the in-memory values at once and
 * writes to disk in the background. A getter called right after a setter in the same process
 * therefore sees the new value. Every method fetches the preferences object itself, so the class
 * keeps no state of its own and needs no call order.
 */
package ie.nordavex.extremepush.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds only static methods. The preferences name and each key literal are repeated in both the
 * getter and the setter, so renaming a key means changing both, or the getter will read a key
 * nothing writes and return "".
 */
public class GcmPrefs {
    /**
     * Any Context of the app reaches the same stored values here, because the name and
     * MODE_PRIVATE are fixed.
     */
    public static String getAndroidName(Context context) {
	SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
	return tSharedPrefs.getString( "SHARED_SAVED_ANDROID_NAME", "" );
    }

    /**
     * apply() gives the caller no result, so a failed disk write is not reported back from this
     * method.
     */
    public static void setAndroidName(Context context, String value) {
	SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
	SharedPreferences.Editor tEditor = tSharedPrefs.edit();
	tEditor.putString( "SHARED_SAVED_ANDROID_NAME", value );
	tEditor.apply();
    }

    /**
     * Returns "" rather than null when unset, so a caller that needs to know whether an id was
     * ever stored must treat "" as missing.
     */
    public static String getAndroidId(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        return tSharedPrefs.getString( "SHARED_SAVED_ANDROID_ID", "" );
    }

    /**
     * Overwrites any earlier value under SHARED_SAVED_ANDROID_ID without checking the new one.
     */
    public static void setAndroidId(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_ANDROID_ID", value );
        tEditor.apply();
    }

    public static String getDeviceOs(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        return tSharedPrefs.getString( "SHARED_SAVED_DEVICE_OS", "" );
    }

    public static void setDeviceOs(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_DEVICE_OS", value );
        tEditor.apply();
    }

    /**
     * The geocode is kept as one opaque string; nothing here splits or parses it.
     */
    public static String getGeocode(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        return tSharedPrefs.getString( "SHARED_SAVED_GEOCODE", "" );
    }

    public static void setGeocode(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_GEOCODE", value );
        tEditor.apply();
    }

    public static String getCarrierName(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        return tSharedPrefs.getString( "SHARED_SAVED_CARRIER_NAME", "" );
    }

    public static void setCarrierName(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_CARRIER_NAME", value );
        tEditor.apply();
    }

    /**
     * Returns whatever string setTimeZone was last given. It is not compared with the device's
     * current zone here, so it can differ from TimeZoneHelper.getTimeZoneId after the device zone
     * changes.
     */
    public static String getTimeZone(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        return tSharedPrefs.getString( "SHARED_SAVED_TIME_ZONE", "" );
    }

    public static void setTimeZone(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_TIME_ZONE", value );
        tEditor.apply();
    }

    /**
     * Reads the stored version name, not the one in the installed package, so it reflects only
     * what was last saved.
     */
    public static String getVersionName(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        return tSharedPrefs.getString( "SHARED_SAVED_VERSION_NAME", "" );
    }

    public static void setVersionName(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_VERSION_NAME", value );
        tEditor.apply();
    }

    public static String getLibraryName(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        return tSharedPrefs.getString( "SHARED_SAVED_LIBRARY_NAME", "" );
    }

    public static void setLibraryName(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences( "gcmlib_pref", Context.MODE_PRIVATE );
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_LIBRARY_NAME", value );
        tEditor.apply();
    }

    public static String getLanguage(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        return tSharedPrefs.getString( "SHARED_SAVED_LANGUAGE", "" );
    }

    public static void setLanguage(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_LANGUAGE", value );
        tEditor.apply();
    }

    /**
     * Reads "" until setToken has been called at least once in this install's preferences.
     */
    public static String getToken(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        return tSharedPrefs.getString( "SHARED_SAVED_TOKEN", "" );
    }

    /**
     * A later call replaces the token outright; no earlier value is kept.
     */
    public static void setToken(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_TOKEN", value );
        tEditor.apply();
    }

    /**
     * Same pattern as the other getters: one fixed key, "" when absent.
     */
    public static String getAdid(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        return tSharedPrefs.getString( "SHARED_SAVED_ADID", "" );
    }

    public static void setAdid(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_ADID", value );
        tEditor.apply();
    }

    /**
     * Returns the saved referrer string exactly as setReferrer stored it, with no decoding.
     */
    public static String getReferrer(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        return tSharedPrefs.getString( "SHARED_SAVED_REFERRER", "" );
    }

    public static void setReferrer(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_REFERRER", value );
        tEditor.apply();
    }

    /**
     * The user agent is stored as plain text under its own key.
     */
    public static String getUserAgent(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        return tSharedPrefs.getString( "SHARED_SAVED_USERAGENT", "" );
    }

    public static void setUserAgent(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_USERAGENT", value );
        tEditor.apply();
    }

    /**
     * The status is kept as a String, not a boolean. The getter does no conversion, so callers
     * must compare against the exact text that setSubscriptionStatus saved, and a status never
     * saved reads as "".
     */
    public static String getSubscriptionStatus(Context context) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        return tSharedPrefs.getString( "SHARED_SAVED_SUBSCRIPTION_STATUS", "" );
    }

    public static void setSubscriptionStatus(Context context, String value) {
        SharedPreferences tSharedPrefs = context.getSharedPreferences("gcmlib_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor tEditor = tSharedPrefs.edit();
        tEditor.putString( "SHARED_SAVED_SUBSCRIPTION_STATUS", value );
        tEditor.apply();
    }
}
