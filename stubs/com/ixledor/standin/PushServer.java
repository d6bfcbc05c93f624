// Stands in for the push SDK's push server on 127.0.0.1: registers devices (server id and key), keeps their details, tags, hits and reports, answers proximity with its locations nearby, and sends pushes to a device through the GCM stand-in.
package com.ixledor.standin;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class PushServer extends LocalHttpServer {

    /** A registered device: its server id and key, the details the SDK sent, its tags, and what it reported, by path. */
    public static class Device {
        public final String id;
        public final String appKey;
        public String key;
        public final Map<String, String> details = new LinkedHashMap<String, String>();
        public final Map<String, String> tags = new LinkedHashMap<String, String>();
        public final Map<String, List<JsonObject>> reports = new LinkedHashMap<String, List<JsonObject>>();
        /** The pushes sent to it, by push id. */
        public final Map<Integer, JsonObject> sent = new LinkedHashMap<Integer, JsonObject>();

        Device(String id, String appKey) {
            this.id = id;
            this.appKey = appKey;
        }

        public List<JsonObject> reports(String path) {
            List<JsonObject> r = reports.get(path);
            return r != null ? r : new ArrayList<JsonObject>();
        }

        /** Pushes sent and not yet opened (reported on /action). */
        int unopened() {
            int n = 0;
            for (Integer pushId : sent.keySet()) {
                boolean opened = false;
                for (JsonObject a : reports("/action"))
                    opened |= pushId.toString().equals(str(a, "action"));
                if (!opened)
                    n++;
            }
            return n;
        }
    }

    /** A place the server watches: the SDK sets a geofence for each one near the device. */
    public static class Place {
        public final String id, title;
        public final double latitude, longitude;
        public final float radius;

        public Place(String id, String title, double latitude, double longitude, float radius) {
            this.id = id;
            this.title = title;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }
    }

    /** Places within this distance of a proximity report are sent back. */
    static final double NEARBY_METRES = 10000;

    public final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    public final List<Place> places = new ArrayList<Place>();
    public final TreeSet<String> beaconUuids = new TreeSet<String>();
    private final SecureRandom random = new SecureRandom();
    private int nextDeviceId = 1;
    private int nextPushId = 1;

    public PushServer(int port) {
        super(port);
        places.add(new Place("1", "Casino", 53.3498, -6.2603, 200));
        beaconUuids.add("6a1c0e7e-2b4d-4c61-9a57-3f0d8e5b7c21");
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject reply;
        int status = 200;
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/inapp/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring("/inapp/".length())).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = post(path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            reply = result(400, "bad request");
        }
        int code = reply.get("code").getAsInt();
        if (code != 200)
            status = code == 901 ? 403 : code;
        send(ex, status, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The answer to a POST of the SDK: its body carries the app key and, but for registration, the device's id and key. */
    public synchronized JsonObject post(String path, JsonObject p) {
        if (path.equals("/device/register"))
            return register(p);
        Device d = devices.get(str(p, "id"));
        if (d == null || !d.key.equals(str(p, "key")) || !d.appKey.equals(str(p, "appkey")))
            return result(901, "device invalid");
        switch (path) {
        case "/device/update":
            for (Map.Entry<String, JsonElement> e : p.entrySet())
                if (!e.getKey().equals("id") && !e.getKey().equals("key") && !e.getKey().equals("appkey") && e.getValue().isJsonPrimitive())
                    d.details.put(e.getKey(), e.getValue().getAsString());
            break;
        case "/tags":
            for (JsonElement t : p.getAsJsonArray("tags"))
                d.tags.put(str(t.getAsJsonObject(), "name"), str(t.getAsJsonObject(), "value"));
            break;
        case "/inbox": {
            JsonObject r = result(200, "ok");
            r.addProperty("html", page(d.id));
            return record(d, path, p, r);
        }
        case "/inbox/badge": {
            JsonObject r = result(200, "ok");
            r.addProperty("badge", Integer.toString(d.unopened()));
            return record(d, path, p, r);
        }
        case "/proximity":
            return record(d, path, p, nearby(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()));
        case "/impressions":
        case "/event":
        case "/action":
        case "/action/delivered":
        case "/timing":
        case "/location/hit":
        case "/location/set":
        case "/beacon/hit":
        case "/beacon/exit":
            break;
        default:
            return result(404, "unknown path " + path);
        }
        JsonObject r = result(200, "ok");
        r.add("pushes", new JsonArray());
        return record(d, path, p, r);
    }

    /** A new device gets an id and key; a device (same device_id and app key) that registers again keeps its id and gets a new key. */
    private JsonObject register(JsonObject p) {
        String appKey = str(p, "appkey");
        if (appKey.isEmpty())
            return result(400, "app key missing");
        Device d = null;
        for (Device known : devices.values())
            if (known.appKey.equals(appKey) && !str(p, "device_id").isEmpty() && str(p, "device_id").equals(known.details.get("device_id")))
                d = known;
        if (d == null) {
            d = new Device(Integer.toString(nextDeviceId++), appKey);
            devices.put(d.id, d);
        }
        d.key = new BigInteger(64, random).toString(16);
        for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!e.getKey().equals("appkey") && !e.getKey().equals("id") && !e.getKey().equals("key") && e.getValue().isJsonPrimitive())
                d.details.put(e.getKey(), e.getValue().getAsString());
        JsonObject r = result(200, "registered");
        r.addProperty("id", d.id);
        r.addProperty("key", d.key);
        JsonArray uuids = new JsonArray();
        for (String uuid : beaconUuids)
            uuids.add(uuid);
        r.add("ibeacon_uuids", uuids);
        return record(d, "/device/register", p, r);
    }

    private JsonObject nearby(double latitude, double longitude) {
        JsonArray near = new JsonArray();
        for (Place place : places) {
            if (metres(latitude, longitude, place.latitude, place.longitude) <= NEARBY_METRES) {
                JsonObject l = new JsonObject();
                l.addProperty("id", place.id);
                l.addProperty("title", place.title);
                l.addProperty("latitude", place.latitude);
                l.addProperty("longitude", place.longitude);
                l.addProperty("radius", place.radius);
                near.add(l);
            }
        }
        JsonObject r = result(200, "ok");
        r.add("locations", near);
        return r;
    }

    /** Great-circle distance. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The device's messages (the inbox, and the page an in-app push opens, its url "inapp/_id_"): the alerts of the pushes sent to it. */
    private synchronized String page(String deviceId) {
        StringBuilder html = new StringBuilder("<html><body>");
        Device d = devices.get(deviceId);
        if (d != null)
            for (JsonObject push : d.sent.values())
                html.append("<p>").append(str(push, "alert").replace("<", "&lt;")).append("</p>");
        return html.append("</body></html>").toString();
    }

    /** True when a registered device has this GCM token. */
    public synchronized boolean hasToken(String token) {
        for (Device d : devices.values())
            if (token != null && !token.isEmpty() && token.equals(d.details.get("token")))
                return true;
        return false;
    }

    /** The device that registered last, or null. */
    public synchronized Device lastDevice() {
        Device last = null;
        for (Device d : devices.values())
            last = d;
        return last;
    }

    /**
     * Sends a push to the device through GCM: "TEXT" a notification, "inapp TEXT" an in-app message (its url this
     * server's page of the device's in-app pushes). Returns the push id, or -1 when the device has no token GCM knows.
     */
    public synchronized int send(Device d, String text) {
        boolean inApp = text.startsWith("inapp ");
        Map<String, String> data = new LinkedHashMap<String, String>();
        int pushId = nextPushId++;
        data.put("xpush", "1");
        data.put("id", Integer.toString(pushId));
        data.put("alert", inApp ? text.substring("inapp ".length()) : text);
        if (inApp) {
            data.put("um", "inapp");
            data.put("u", getBaseUrl() + "/inapp/_id_");
        }
        JsonObject push = new JsonObject();
        for (Map.Entry<String, String> e : data.entrySet())
            push.addProperty(e.getKey(), e.getValue());
        d.sent.put(pushId, push);
        return GoogleCloudMessaging.send(d.details.get("token"), data) ? pushId : -1;
    }

    private static JsonObject record(Device d, String path, JsonObject p, JsonObject reply) {
        List<JsonObject> r = d.reports.get(path);
        if (r == null)
            d.reports.put(path, r = new ArrayList<JsonObject>());
        r.add(p);
        return reply;
    }

    private static JsonObject result(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("success", code == 200);
        r.addProperty("message", message);
        return r;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
