/*
 * Builds a map of the device attributes whose live values differ from the copies stored in
 * GcmPrefs, keyed by field names such as "token" or "timezone", and writes such maps back into
 * GcmPrefs. collect compares each live value with its stored copy and keeps only the changed ones.
 * apply stores every recognised key of a map. persist overwrites the stored copies with current
 * values and sets ad id, referrer and user agent to empty strings. Passing collect's result to
 * apply makes a later collect report only the fields that changed again.
 */
package ie.nordavex.extremepush.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo {

	/**
	 * Returns an empty map when nothing differs. Each stored value is the receiver of equals, so
	 * every GcmPrefs getter used here must return non-null.
	 */
	public static Map<String, String> collect(Context context) {
		String diff;
		Map<String, String> diffs = new HashMap<String, String>();

		diff = GcmPrefs.getToken(context);
		// The stored token is compared with the registration id held by PushPreferences, and the
		// latter is what gets reported.
		String token = PushPreferences.getRegistrationIid(context);
		if (!diff.equals(token)) {
			diffs.put("token", token);
		}

		diff = GcmPrefs.getAndroidName(context);
		if (!diff.equals(Build.BRAND)) {
			diffs.put("name", Build.BRAND);
		}

		diff = GcmPrefs.getAndroidId(context);
		String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!diff.equals(androidId)) {
			diffs.put("device_id", androidId);
		}

		diff = GcmPrefs.getDeviceOs(context);
		if (!diff.equals(Build.VERSION.RELEASE)) {
			diffs.put("device_os", Build.VERSION.RELEASE);
		}

		diff = GcmPrefs.getGeocode(context);
		// The PushPreferences value read here is used as the country when non-empty; otherwise the
		// SIM or network code from GeocodeUtils is used, which may itself be empty.
		String country = PushPreferences.getCurrentLatitude(context);
		if (country.isEmpty()) {
			country = GeocodeUtils.getDeviceCountryCode(context);
		}
		if (!diff.equals(country)) {
			diffs.put("country", country);
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        diff = GcmPrefs.getCarrierName(context);
        String carrierName = tm.getSimOperatorName();
        String networkCarrierName = tm.getNetworkOperatorName();

        // The SIM operator name wins. The network operator name is used only when the SIM name is
        // null or empty. When both are empty, carrier_name is never reported.
        if (carrierName != null && !carrierName.equals("")) {
			if (!diff.equals(carrierName)) {
				diffs.put("carrier_name", carrierName);
			}
		} else if (networkCarrierName != null && !networkCarrierName.equals("")) {
			if (!diff.equals(networkCarrierName)) {
          		diffs.put("carrier_name", networkCarrierName);
			}
		}

        diff = GcmPrefs.getTimeZone(context);
        String timeZone = TimeZoneHelper.getTimeZoneId();
        if (!diff.equals(timeZone)) {
            diffs.put("timezone", timeZone);
        }

        diff = GcmPrefs.getVersionName(context);
        PackageManager pm = context.getPackageManager();
        // The version is versionName, a space and versionCode, e.g. "2.1 35". It is "none" when
        // the package is not found and null without a PackageManager. A null version never equals
        // the stored string, so bundle_version is put with a null value.
        String version = null;
        if (pm != null) {
            version = "none";
            PackageInfo pi;
            try {
                pi = pm.getPackageInfo(context.getPackageName(), 0);
                version = pi.versionName + " " + pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (!diff.equals(version)) {
            diffs.put("bundle_version", version);
        }

        diff = GcmPrefs.getLibraryName(context);
        // persist stores this same literal, so lib_version appears only when the stored copy holds
        // something else.
        String libraryVersion = "a-22062016";
        if (!diff.equals(libraryVersion)) {
            diffs.put("lib_version", libraryVersion);
        }

        diff = GcmPrefs.getLanguage(context);
        String language = Locale.getDefault().getLanguage();
        if (!diff.equals(language)) {
            diffs.put("language", language);
        }

        diff = GcmPrefs.getUserAgent(context);
        String userAgent = PushPreferences.getUserAgent(context);
        if (!diff.equals(userAgent)) {
            diffs.put("user_agent", userAgent);
        }

        // Ad id and referrer are compared only while attributions are enabled, so their keys are
        // absent otherwise.
        if (PushPreferences.isAttributionsEnabled(context)) {
            diff = GcmPrefs.getAdid(context);
            String adid = PushPreferences.getAdid(context);
            if (!diff.equals(adid)) {
                diffs.put("device_adid", adid);
            }

            diff = GcmPrefs.getReferrer(context);
            String referrer = PushPreferences.getReferrer(context);
            if (!diff.equals(referrer)) {
                diffs.put("referrer", referrer);
            }
        }

        diff = GcmPrefs.getSubscriptionStatus(context);
        String subscriptionStatus = PushPreferences.getSubscriptionStatus(context);
        if (!diff.equals(subscriptionStatus)) {
            diffs.put("subscription", subscriptionStatus);
        }

		return diffs;
	}


	/**
	 * Keys the switch does not list are skipped. Values are stored as given, so a null from
	 * collect's bundle_version reaches setVersionName.
	 */
	public static void apply(Context context, Map<String, String> content) {
		for (String key : content.keySet()) {
			switch (key) {
                case "token":
                    GcmPrefs.setToken(context, content.get(key));
                    break;
                case "name":
                    GcmPrefs.setAndroidName(context, content.get(key));
                    break;
                case "device_id":
                    GcmPrefs.setAndroidId(context, content.get(key));
                    break;
                case "device_os":
                    GcmPrefs.setDeviceOs(context, content.get(key));
                    break;
                case "country":
                    GcmPrefs.setGeocode(context, content.get(key));
                    break;
                case "carrier_name":
                    GcmPrefs.setCarrierName(context, content.get(key));
                    break;
                case "timezone":
                    GcmPrefs.setTimeZone(context, content.get(key));
                    break;
                case "bundle_version":
                    GcmPrefs.setVersionName(context, content.get(key));
                    break;
                case "lib_version":
                    GcmPrefs.setLibraryName(context, content.get(key));
                    break;
                case "language":
                    GcmPrefs.setLanguage(context, content.get(key));
                    break;
                case "user_agent":
                    GcmPrefs.setUserAgent(context, content.get(key));
                    break;
				case "device_adid":
					// Attributions are checked again here, so ad id and referrer are dropped if
					// the setting is off at the time of apply.
					if (PushPreferences.isAttributionsEnabled(context)) {
						GcmPrefs.setAdid(context, content.get(key));
					}
					break;
                case "referrer":
                    if (PushPreferences.isAttributionsEnabled(context)) {
                        GcmPrefs.setReferrer(context, content.get(key));
                    }
                    break;
                case "subscription":
                    GcmPrefs.setSubscriptionStatus(context, content.get(key));
                    break;
            }
        }
	}

	/**
	 * Seeds the stored copies directly from current values. Unlike collect, the carrier comes only
	 * from the SIM name, and token, country and subscription are left unchanged. The empty ad id,
	 * referrer and user agent make the next collect report them whenever their live values are
	 * non-empty.
	 */
	public static void persist(Context context) {
		GcmPrefs.setDeviceOs(context, Build.VERSION.RELEASE);
		GcmPrefs.setAndroidId(context, Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
		GcmPrefs.setAndroidName(context, Build.BRAND);

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		GcmPrefs.setCarrierName(context, tm.getSimOperatorName());

        GcmPrefs.setTimeZone(context, TimeZoneHelper.getTimeZoneId());

        PackageManager pm = context.getPackageManager();
        String version = null;
        if (pm != null) {
            version = "none";
            PackageInfo pi;
            try {
                pi = pm.getPackageInfo(context.getPackageName(), 0);
                version = pi.versionName + " " + pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        GcmPrefs.setVersionName(context, version);

        GcmPrefs.setLibraryName(context, "a-22062016");
        GcmPrefs.setLanguage(context, Locale.getDefault().getLanguage());

        GcmPrefs.setAdid(context, "");
        GcmPrefs.setReferrer(context, "");
        GcmPrefs.setUserAgent(context, "");
	}
}
