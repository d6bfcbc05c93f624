/*
 * Static helpers that turn JSON response strings from the server into model objects or single
 * values. Each method catches JSONException and NullPointerException, logs them, and falls back to
 * a default: null, an empty string, -1, false, or an empty or partly filled list. Some also write
 * settings through PushPreferences as a side effect, namely the country id from locations and the
 * inbox cache interval and URL from the HTML response. parseResponseMessage feeds each element of
 * its pushes array back through parsePushMessage.
 */
package ie.nordavex.extremepush.handler;

import android.content.Context;
import android.text.TextUtils;

import ie.nordavex.extremepush.api.model.LocationItem;
import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.api.model.ResponseMessage;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    private static final String TAG = ResponseParser.class.getCanonicalName();

    /**
     * Reads the known keys into fields of a new PushMessage and collects every other key, read as
     * a string, into the payload map. The message is kept only if it has an xpush key or isUpdate
     * is true; otherwise null is returned. For example, {"alert":"Hi","k":"v"} gives null with
     * isUpdate false, but with isUpdate true it gives alert Hi and payload {k=v}.
     */
    public static PushMessage parsePushMessage(String message, WeakReference<Context> context, boolean isUpdate) {
        PushMessage pushMessage = new PushMessage();
        Logger.log(TAG, "Catch pushMessage: " + message);
        Map<String, String> payloadMap = new HashMap<>();
        try {
            JSONObject push = new JSONObject(message);
            Iterator<?> keys = push.keys();
            boolean isValidPush = false;
            while (keys.hasNext()) {
                String key = (String) keys.next();
                switch (key) {
                    case "id":
                        pushMessage.pushActionId = push.getString("id");
                        break;
                    case "title":
                        //noinspection SpellCheckingInspection
                        pushMessage.title = push.getString("title");
                        break;
                    case "alert":
                        pushMessage.alert = push.getString("alert");
                        break;
                    case "badge":
                        pushMessage.badge = push.getString("badge");
                        break;
                    case "sound":
                        pushMessage.sound = push.getString("sound");
                        break;
                    case "u":
                        pushMessage.url = push.getString("u");
                        break;
                    case "um":
                        pushMessage.um = push.getString("um");
                        break;
                    case "cid":
                        pushMessage.cid = push.getString("cid");
                        break;
                    case "xpush":
                        // Only the presence of the key matters; its value is never read.
                        isValidPush = true;
                        break;
                    default:
                        // if not regular key , add to additional payload
                        payloadMap.put(key, push.getString(key));
                        break;
                }
            }
            // After the loop, so "u" is read whichever order the keys come in.
            if (TextUtils.equals(pushMessage.um, "inapp")) {
                // Replaces each _id_ placeholder with the stored server device id. If um is inapp
                // but u is absent, url is null, so the NullPointerException is caught below and
                // the whole message becomes null.
                pushMessage.url = pushMessage.url.replaceAll("_id_", PushPreferences.getServerDeviceId(context.get()));
                Logger.log(TAG, pushMessage.url);
            }
            pushMessage.payLoadMap = payloadMap;
            // With isUpdate true, messages without xpush are accepted, which is how entries of a
            // pushes array are parsed.
            if (!(isValidPush || isUpdate)) {
                pushMessage = null;
            }
        } catch (JSONException | NullPointerException e) {
            // Any parse error discards the whole message, including fields that were already read.
            pushMessage = null;
            Logger.log(TAG, e.toString());
        }
        return pushMessage;
    }

    /**
     * Requires the code and message keys; if either is missing, null is returned. The pushes array
     * is optional and leaves the list empty when absent. A bad element aborts the whole response,
     * so null is returned rather than a partial list.
     */
    public static ResponseMessage parseResponseMessage(String responseString, WeakReference<Context> context) {
        ResponseMessage responseMessage = null;
        try {
            JSONObject json = new JSONObject(responseString);
            Logger.log(TAG, json.toString());

            String code = json.getString("code");
            String message = json.getString("message");
            List<PushMessage> pushMessageList = new ArrayList<>();

            // redirect pushes array to pushMessage and parse
            JSONArray pushMessageArray = json.optJSONArray("pushes");
            if (pushMessageArray != null) {
                int pushMessageArrayLength = pushMessageArray.length();
                for (int i = 0; i < pushMessageArrayLength; i++) {
                    JSONObject pushMessage = pushMessageArray.getJSONObject(i);
                    // Each element is serialized back to text and reparsed with isUpdate true, so
                    // it needs no xpush key.
                    pushMessageList.add(ResponseParser.parsePushMessage(pushMessage.toString(), context, true));
                }
            }
            responseMessage = new ResponseMessage(code, message, pushMessageList);

        } catch (JSONException | NullPointerException e) {
            Logger.log(TAG, e.toString());
        }
        return responseMessage;
    }

    /**
     * Returns the id only when code is exactly 200. For example, {"code":200,"id":"a1"} gives a1,
     * while {"code":404,"id":"a1"}, a missing id or bad JSON gives null.
     */
    public static String parseId(String message) {
        try {
            JSONObject json = new JSONObject(message);
            int code = json.getInt("code");
            if (code == 200) {
                return json.getString("id");
            }
        } catch (JSONException | NullPointerException e) {
            Logger.log(TAG, e.toString());
        }
        return null;
    }

    /**
     * Builds one LocationItem per element of locations. Only id has a default (empty); longitude,
     * latitude, radius and title are required. A missing one ends the loop and returns the items
     * parsed so far, and the country id is then not saved.
     */
    public static ArrayList<LocationItem> parseLocations(String message, Context context) {
        ArrayList<LocationItem> locations = new ArrayList<>();
        try {
            // A null message throws a NullPointerException here, which is caught and yields an
            // empty list.
            JSONObject payload = new JSONObject(message.trim());
            JSONArray locationsArr = payload.getJSONArray("locations");
            int count = locationsArr.length();
            for (int i = 0; i < count; i++) {
                JSONObject location = locationsArr.getJSONObject(i);
                LocationItem locationItem = new LocationItem();

                locationItem.id = location.optString("id", "");
                locationItem.longitude = location.getDouble("longitude");
                locationItem.latitude = location.getDouble("latitude");
                // The radius is narrowed from double to float, so precision may be lost.
                locationItem.radius = (float) location.getDouble("radius");
                locationItem.title = location.getString("title");

                locations.add(locationItem);
            }

            // Extract country uuid
            String uuid = payload.optString("country_uuid", "");
            // An absent or empty country_uuid leaves the stored value unchanged.
            if (!uuid.isEmpty()) {
                PushPreferences.setCountryUuid(uuid, context);
            }
        } catch (JSONException | NullPointerException e) {
            Logger.log(TAG, e.toString());
        }
        return locations;
    }

    /**
     * optString without a fallback gives an empty string when domain is absent; null is returned
     * only when the JSON itself fails to parse.
     */
    public static String parseDomain(String responseString) {
        String domain = null;
        try {
            JSONObject json = new JSONObject(responseString);
            domain = json.optString("domain");

        } catch (JSONException | NullPointerException e) {
            Logger.logException(TAG, e);
        }
        return domain;
    }

    public static String parseHtml(String responseString, Context context) {
        String html = "";
        try {
            JSONObject json = new JSONObject(responseString);

            long cacheValidDuration = json.optLong("max_age", -1);
            // A max_age that is zero, negative or absent (default -1) keeps the stored interval.
            if( cacheValidDuration > 0)
                PushPreferences.setInboxInvalidationInterval(cacheValidDuration, context);

            String baseUrl = json.optString("base_url", null);
            // A null or empty base_url keeps the stored inbox URL.
            if( ! TextUtils.isEmpty(baseUrl))
                PushPreferences.setInboxUrl(baseUrl, context);

            html = json.optString("html", "");

        } catch (JSONException | NullPointerException e) {
            Logger.logException(TAG, e);
        }
        return html;
    }

    /**
     * Collects ibeacon_uuids into a set ordered by the default locale's Collator, which also
     * merges entries it compares as equal. The array is read before the code is checked, so null
     * is returned when the array or code is missing, when the code is not 200, or on bad JSON.
     */
    public static TreeSet<String> parseBeaconUuids(String message) {
        TreeSet<String> beaconUuids = null;
        try {
            JSONObject payload = new JSONObject(message);
            JSONArray beaconUuidsArray = payload.getJSONArray("ibeacon_uuids");
            int length = beaconUuidsArray.length();
            beaconUuids = new TreeSet<>(Collator.getInstance());
            for (int i = 0; i < length; i++) {
                // get beacon uuid as a String
                String uuid = beaconUuidsArray.getString(i);
                beaconUuids.add(uuid);
            }
            int code = payload.getInt("code");
            if (code != 200) {
                beaconUuids = null;
            }

        } catch (JSONException | NullPointerException e) {
            Logger.log(TAG, e.toString());
            beaconUuids = null;
        }
        return beaconUuids;
    }

    /**
     * Returns an empty string both when key is absent and when the JSON fails to parse.
     */
    public static String parseKey(String responseString) {
        String key = "";
        try {
            JSONObject json = new JSONObject(responseString);
            key = json.optString("key", "");

        } catch (JSONException | NullPointerException e) {
            Logger.logException(TAG, e);
        }
        return key;
    }

    /**
     * -1 stands for a missing or non-numeric code as well as for unparseable or null input, so
     * callers cannot tell these cases apart.
     */
    public static int parseCode(String responseString) {
        int code = -1;
        try {
            JSONObject json = new JSONObject(responseString);
            code = json.optInt("code", -1);

        } catch (JSONException | NullPointerException e) {
            Logger.log(TAG, e.toString());
        }
        return code;
    }

    /**
     * Returns false for a missing success key, a value that is not a boolean, or bad JSON.
     */
    public static boolean parseSuccess(String responseString) {
        boolean success = false;
        try {
            JSONObject json = new JSONObject(responseString);
            success = json.optBoolean("success", false);

        } catch (JSONException | NullPointerException e) {
            Logger.log(TAG, e.toString());
        }
        return success;
    }

    /**
     * Returns an empty string when badge is absent or the JSON fails to parse.
     */
    public static String parseBadge(String responseString) {
        String badge = "";
        try {
            JSONObject json = new JSONObject(responseString);
            badge = json.optString("badge", "");

        } catch (JSONException | NullPointerException e) {
            Logger.logException(TAG, e);
        }
        return badge;
    }
}
