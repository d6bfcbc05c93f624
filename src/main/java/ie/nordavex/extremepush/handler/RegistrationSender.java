/*
 * Sends each server call as an asynchronous JSON POST through one lazily created AsyncHttpClient
 * shared by every call. Every send method builds a field map, either from its arguments via fields
 * or from a copy of the given data, and hands it to post. post adds the app key and the stored
 * device id and key, then posts to the stored server URL plus the call's path; the reply goes to
 * the caller's handler. registerSenderId must run first, or every body carries a null appkey.
 */
package ie.nordavex.extremepush.handler;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import ie.nordavex.extremepush.api.model.ImpressionItem;
import ie.nordavex.extremepush.api.model.LocationItem;
import ie.nordavex.extremepush.api.model.TagItem;
import ie.nordavex.extremepush.beacon.BeaconId;
import ie.nordavex.extremepush.core.DeviceInfo;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.security.PinnedSocketFactory;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push server's HTTP calls. Each posts a JSON body, with the app key and the device's server
 * id and key, to the base URL in preference "server_url"; https is pinned by PinnedSocketFactory.
 */
public class RegistrationSender {

    private static final String TAG = "RegistrationSender";
    /**
     * Set by registerSenderId and added to every body; being static, it is shared by all callers.
     */
    private static String appKey;
    /**
     * Created on the first post and kept for the life of the process.
     */
    private static AsyncHttpClient client;

    public static void registerSenderId(String key) {
        appKey = key;
    }

    /**
     * Registers the device; the reply carries its server "id" and "key".
     */
    public static void sendRegistration(Context context, ResponseHandlerInterface handler) {
        // DeviceInfo's map is copied into a mutable HashMap because post adds the credential
        // entries to it.
        post(context, "/device/register", handler, new HashMap<String, Object>(DeviceInfo.collect(context)));
    }

    public static void sendDeviceUpdate(Context context, ResponseHandlerInterface handler, Map<String, String> params) {
        // The copy leaves the caller's map untouched while it receives the credentials.
        post(context, "/device/update", handler, new HashMap<String, Object>(params));
    }

    public static void sendTags(Context context, ResponseHandlerInterface handler, List<TagItem> tags) {
        post(context, "/tags", handler, fields("tags", tags));
    }

    public static void sendImpressions(Context context, ResponseHandlerInterface handler, List<ImpressionItem> impressions) {
        post(context, "/impressions", handler, fields("impressions", impressions));
    }

    public static void sendEventHit(Context context, ResponseHandlerInterface handler, String category, String action, String label) {
        post(context, "/event", handler, fields("category", category, "action", action, "label", label));
    }

    public static void sendHitAction(Context context, ResponseHandlerInterface handler, String action, String data, Integer segmentId) {
        post(context, "/action", handler, fields("action", action, "data", data, "segment_id", segmentId));
    }

    public static void sendActionDelivered(Context context, ResponseHandlerInterface handler, String action) {
        post(context, "/action/delivered", handler, fields("action", action));
    }

    public static void sendLocationHit(Context context, ResponseHandlerInterface handler, String key, LocationItem location) {
        post(context, "/location/hit", handler, fields("location_id", key, "location", location));
    }

    public static void sendLocationSet(Context context, ResponseHandlerInterface handler, String key, LocationItem location) {
        post(context, "/location/set", handler, fields("location_id", key, "location", location));
    }

    /**
     * The reply lists the server's locations near the device.
     */
    public static void sendProximity(Context context, ResponseHandlerInterface handler, Location location) {
        // Only the raw coordinates go up, for example {latitude: 53.3, longitude: -6.2} plus the
        // credentials.
        post(context, "/proximity", handler, fields("latitude", location.getLatitude(), "longitude", location.getLongitude()));
    }

    public static void sendBeaconHit(Context context, ResponseHandlerInterface handler, BeaconId beaconId, long time) {
        post(context, "/beacon/hit", handler, fields("beacon", beaconId, "time", time));
    }

    public static void sendBeaconExit(Context context, ResponseHandlerInterface handler, BeaconId beaconId, long time) {
        post(context, "/beacon/exit", handler, fields("beacon", beaconId, "time", time));
    }

    public static void sendInboxRequest(Context context, ResponseHandlerInterface handler) {
        // There are no call-specific fields, so the body is just appkey, id and key.
        post(context, "/inbox", handler, fields());
    }

    public static void sendInboxBadgeRequest(Context context, ResponseHandlerInterface handler) {
        post(context, "/inbox/badge", handler, fields());
    }

    public static void sendTiming(Context context, ResponseHandlerInterface handler, Map<Long, Long> timeSpent) {
        // Gson writes the Long keys as JSON object keys, which are strings, for example {"timing":
        // {"1700": 30}}.
        post(context, "/timing", handler, fields("timing", timeSpent));
    }

    /**
     * Turns alternating key/value arguments into a map: fields("action", "open", "data", null)
     * gives {action=open, data=null}. Keys must be Strings at even positions and the argument
     * count must be even, or the cast or pairs[i + 1] throws.
     */
    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> fields = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.put((String) pairs[i], pairs[i + 1]);
        }
        return fields;
    }

    private static void post(Context context, String path, ResponseHandlerInterface handler, Map<String, Object> body) {
        if (client == null) {
            client = new AsyncHttpClient();
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream initializes an empty store, and a KeyStore must be
                // loaded before it can be used.
                trustStore.load(null, null);
                client.setSSLSocketFactory(new PinnedSocketFactory(trustStore, PushPreferences.getPublicKey(context)));
            } catch (GeneralSecurityException | IOException e) {
                Logger.logException(TAG, e);
            }
        }
        // These are added last, so the three keys overwrite any same-named entry a caller
        // supplied, such as an "id" in sendDeviceUpdate's params.
        body.put("appkey", appKey);
        body.put("id", PushPreferences.getServerDeviceId(context));
        body.put("key", PushPreferences.getDeviceKey(context));
        String url = PushPreferences.getServerUrl(context) + path;
        Logger.log(TAG, "POST " + url);
        // The body is serialized anew with Gson on each call, and Gson's default drops null
        // values, so a null label or data is absent from the sent JSON.
        client.post(context, url, new StringEntity(new Gson().toJson(body), ContentType.APPLICATION_JSON), "application/json", handler);
    }
}
