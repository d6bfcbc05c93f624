// Stands in for the platform API (HttpServerUrls' web host): the api/v2 endpoints and the api/batch wrapper that Papi/ServerApi call, answered from PlatformState.
// The merge rule: devices/connect of a device whose user is a guest (no Facebook profile) who has played (opened a game session)
// is answered 422 user_merge with that guest; the asking user's facebook_profile/merge_connect then takes the guest's credits
// and the device over. A device of any other user is answered device_switch (devices/switch_connect moves the device alone).
package com.ixledor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixledor.standin.PlatformState.Bonus;
import com.ixledor.standin.PlatformState.Device;
import com.ixledor.standin.PlatformState.Game;
import com.ixledor.standin.PlatformState.User;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PlatformApiServer extends LocalHttpServer {

    public static class Reply {
        public final int status;
        public final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    public final PlatformState state;
    private volatile boolean maintenance;
    /** Whether a GCM token belongs to a device the push server registered (StandInServers joins them). */
    public volatile java.util.function.Predicate<String> pushTokens = token -> false;

    public PlatformApiServer(PlatformState state, int port) {
        super(port);
        this.state = state;
    }

    /** Every request is answered 555 "maintenance" while set. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** The base that HttpServerUrls must return: RequestBuilder appends "api/v2/...". */
    @Override
    public String getBaseUrl() {
        return super.getBaseUrl() + "/";
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            JsonObject params = new JsonObject();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!body.isBlank())
                params = JsonParser.parseString(body).getAsJsonObject();
            addQuery(params, ex.getRequestURI().getRawQuery());
            String token = str(params, "authentication_token");
            params.remove("authentication_token");
            r = path.equals("api/batch") && method.equals("POST") ? batch(params, token) : route(method, path, params, token);
        } catch (RuntimeException e) {
            r = error(400, "bad_request");
        }
        send(ex, r.status, "application/json; charset=utf-8", r.body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET parameters: "k=v" and repeated "k[]=v" (as RequestBuilder writes them, unencoded). */
    private static void addQuery(JsonObject params, String query) {
        if (query == null)
            return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0)
                continue;
            String k = decode(pair.substring(0, i)), v = decode(pair.substring(i + 1));
            if (k.endsWith("[]")) {
                k = k.substring(0, k.length() - 2);
                if (!params.has(k) || !params.get(k).isJsonArray())
                    params.add(k, new JsonArray());
                params.getAsJsonArray(k).add(v);
            } else {
                params.addProperty(k, v);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * {requests:[{method,url,params}]} answered as {responses:[{status, body: JSON text}]} in the same order. The requests after an
     * authenticating reply (one that issues a token, e.g. sessions/facebook_profile) run as that reply's user.
     */
    private Reply batch(JsonObject params, String token) {
        if (maintenance)
            return error(555, "maintenance");
        JsonArray requests = params.getAsJsonArray("requests");
        if (requests == null)
            return error(422, "requests_missing");
        JsonArray responses = new JsonArray();
        for (JsonElement e : requests) {
            JsonObject req = e.getAsJsonObject();
            JsonObject p = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
            String url = str(req, "url").replaceAll("^/+", "");
            Reply r = url.equals("api/batch") ? error(422, "nested_batch") : route(str(req, "method").toUpperCase(), url, p, token);
            JsonObject user = r.status < 300 && r.body.has("user") ? r.body.getAsJsonObject("user") : null;
            if (user != null && user.has("authentication_token"))
                token = user.get("authentication_token").getAsString();
            JsonObject one = new JsonObject();
            one.addProperty("status", r.status);
            one.addProperty("body", r.body.toString());
            responses.add(one);
        }
        JsonObject out = new JsonObject();
        out.add("responses", responses);
        return new Reply(200, out);
    }

    public Reply route(String method, String path, JsonObject p, String token) {
        if (maintenance)
            return error(555, "maintenance");
        synchronized (state) {
            String key = method + " " + path.replaceAll("/\\d+(?=/|$)", "/{id}");
            switch (key) {
            case "GET api/v2/settings":
                return ok(200, settings(p));
            case "POST api/v2/sessions/device":
                return deviceSession(p);
            case "POST api/v2/sessions/facebook_profile":
                return facebookSession(p);
            case "POST api/v2/trackings/event": {
                state.trackings.add(p.deepCopy());
                JsonObject t = new JsonObject();
                t.addProperty("action", str(p, "key"));
                return ok(201, wrap("tracking", t));
            }
            }
            if (method.equals("GET") && path.startsWith("api/v2/conditional_settings/")) {
                String name = path.substring("api/v2/conditional_settings/".length());
                String value = state.conditionalSettings.get(name);
                if (value == null)
                    return error(404, "not_found");
                JsonObject cs = new JsonObject();
                cs.addProperty("key", name);
                cs.addProperty("value", value);
                return ok(200, wrap("conditional_setting", cs));
            }
            User u = state.userForToken(token);
            if (u == null)
                return error(401, "unauthorized");
            if (method.equals("PUT") && path.startsWith("api/v2/me/preferences/")) {
                String name = path.substring("api/v2/me/preferences/".length());
                u.preferences.put(name, num(p, "value"));
                JsonObject pref = new JsonObject();
                pref.addProperty("name", name);
                pref.addProperty("value", u.preferences.get(name));
                return ok(200, wrap("preference", pref));
            }
            if (method.equals("POST") && path.matches("api/v2/link_campaigns/[^/]+/bonuses")) {
                PlatformState.LinkCampaign c = state.linkCampaigns.get(path.split("/")[3]);
                if (c == null)
                    return error(404, "not_found");
                Bonus had = state.linkBonus(u, c);
                if (had != null)
                    return error(422, had.claimedAt >= 0 ? "already_claimed" : "already_awarded");
                Bonus b = state.addBonus(u, "link", c.credits, state.now());
                b.value = c.id;
                return ok(201, wrap("bonus", state.bonusJson(b)));
            }
            if (method.equals("PUT") && path.matches("api/v2/devices/[^/]+/notifications")) {
                Device d = state.devices.get(path.split("/")[3]);
                // A GCM token the push server knows names the device of the user who sends it.
                if (d == null && pushTokens.test(path.split("/")[3])) {
                    d = state.device(path.split("/")[3]);
                    d.userId = u.id;
                }
                if (d == null || d.userId != u.id)
                    return error(404, "not_found");
                d.channels.clear();
                if (p.has("channels"))
                    for (JsonElement c : p.getAsJsonArray("channels"))
                        d.channels.add(c.getAsString());
                return ok(200, wrap("device", state.deviceJson(d)));
            }
            switch (key) {
            case "GET api/v2/me":
            case "POST api/v2/facebook_profile/refresh":
                return userReply(u, 200);
            case "POST api/v2/nrgs/synchronize_credits":
                if (!u.nrgsRegistered)
                    return error(422, "nrgs_unknown_user");
                // Synchronizing takes the credits back from the game server, which ends the user's open game sessions.
                state.gameSessions.values().removeIf(s -> s.userId == u.id);
                return userReply(u, 200);
            case "POST api/v2/nrgs/register_user":
                if (u.nrgsRegistered)
                    return error(422, "already_registered");
                u.nrgsRegistered = true;
                return ok(201, new JsonObject());
            case "GET api/v2/nrgs/active_game_sessions": {
                JsonArray list = new JsonArray();
                for (PlatformState.GameSession s : state.gameSessions.values())
                    if (s.userId == u.id && state.game(s.gameId) != null) {
                        JsonObject one = new JsonObject();
                        one.addProperty("session_id", s.id);
                        one.add("game", state.gameJson(state.game(s.gameId)));
                        list.add(one);
                    }
                return ok(200, wrap("active_game_sessions", list));
            }
            case "POST api/v2/devices/connect":
            case "POST api/v2/devices/switch_connect":
            case "POST api/v2/devices/merge_connect":
                return connectDevice(u, path.substring(path.lastIndexOf('/') + 1), p);
            case "POST api/v2/facebook_profile/connect":
            case "POST api/v2/facebook_profile/merge_connect":
                return connectFacebook(u, path.endsWith("merge_connect"), p);
            case "POST api/v2/facebook_profile/disconnect":
                if (u.fbId == null)
                    return error(422, "facebook_not_connected");
                u.fbState = "disconnected";
                return userReply(u, 200);
            case "POST api/v2/bonus/daily/award":
                return bonusReply(state.awardDaily(u), 201, 422, "already_claimed");
            case "POST api/v2/bonus/timed/award":
                return bonusReply(state.awardTimed(u), 201, 422, "already_awarded");
            case "POST api/v2/bonus/timed/refresh":
                return bonusReply(state.unclaimed(u, "timed"), 200, 404, "unclaimed_bonus_not_found");
            case "POST api/v2/bonus/facebook_connect/award":
                if (u.fbId == null || !"connected".equals(u.fbState))
                    return error(422, "facebook_not_connected");
                for (Bonus b : state.bonuses)
                    if (b.userId == u.id && b.type.equals("facebook_connect"))
                        return error(422, "already_awarded");
                return bonusReply(state.addBonus(u, "facebook_connect", state.facebookConnectCredits, state.now()), 201, 0, null);
            case "GET api/v2/bonuses": {
                JsonArray list = new JsonArray();
                for (Bonus b : state.unclaimed(u))
                    list.add(state.bonusJson(b));
                return ok(200, wrap("bonuses", list));
            }
            case "POST api/v2/bonuses/{id}/claim": {
                Bonus b = state.bonus(Integer.parseInt(path.split("/")[3]));
                String err = state.claim(u, b);
                if (err != null)
                    return error(err.equals("not_found") ? 404 : 422, err);
                JsonObject o = wrap("bonus", state.bonusJson(b));
                o.add("user", state.userJson(u, null));
                return ok(200, o);
            }
            case "POST api/v2/bonuses/claim": {
                JsonArray claimed = new JsonArray();
                for (Bonus b : state.unclaimed(u))
                    if (state.claim(u, b) == null)
                        claimed.add(state.bonusJson(b));
                if (claimed.size() == 0)
                    return error(404, "unclaimed_bonus_not_found");
                JsonObject o = wrap("bonuses", claimed);
                o.add("user", state.userJson(u, null));
                return ok(200, o);
            }
            case "GET api/v2/facebook/friends": {
                JsonArray list = new JsonArray();
                for (User f : state.facebookFriends(u)) {
                    JsonObject o = state.userJson(f, null);
                    o.addProperty("gift_sent", state.giftSentToday(u, f.fbId));
                    list.add(o);
                }
                return ok(200, wrap("users", list));
            }
            case "POST api/v2/facebook/gifts":
            case "POST api/v2/facebook/invites": {
                List<String> ids = new ArrayList<String>();
                if (p.has("facebook_profile_ids"))
                    for (JsonElement id : p.get("facebook_profile_ids").isJsonArray() ? p.getAsJsonArray("facebook_profile_ids")
                            : wrapArray(p.get("facebook_profile_ids")))
                        ids.add(id.getAsString());
                if (ids.isEmpty())
                    return error(422, "facebook_profile_ids_missing");
                state.addFacebookRequests(u, path.endsWith("gifts") ? "gift" : "invite", ids, str(p, "facebook_request_id"));
                return ok(201, new JsonObject());
            }
            case "GET api/v2/scoreboards/friends": {
                JsonArray scores = new JsonArray();
                for (User f : state.friendsScoreboard(u)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("position", scores.size() + 1);
                    row.addProperty("score", f.xp);
                    row.add("user", state.userJson(f, null));
                    scores.add(row);
                }
                JsonObject board = new JsonObject();
                board.add("scores", scores);
                return ok(200, wrap("scoreboard", board));
            }
            case "GET api/v2/games": {
                String listKey = str(p, "game_list_key");
                JsonArray list = new JsonArray();
                if (listKey.isEmpty() || listKey.equals("mobile"))
                    for (Game g : state.games)
                        list.add(state.gameJson(g));
                return ok(200, wrap("games", list));
            }
            case "GET api/v2/game_feature": {
                Game g = state.featuredGame();
                if (g == null)
                    return error(404, "not_found");
                JsonObject f = new JsonObject();
                f.addProperty("xp_factor", 2.0);
                f.addProperty("maxbet_factor", 1.5);
                f.add("game", state.gameJson(g));
                return ok(200, wrap("game_feature", f));
            }
            case "POST api/v2/games/{id}/sessions":
                return gameSession(u, state.game(Integer.parseInt(path.split("/")[3])));
            case "GET api/v2/promotions/best":
                return ok(200, new JsonObject());
            case "POST dev/cheats/credits":
                state.addCredits(u, num(p, "credits"));
                return userReply(u, 200);
            case "POST dev/cheats/xp":
                state.addXp(u, num(p, "xp"));
                return userReply(u, 200);
            case "PUT dev/cheats/level":
                state.setLevel(u, num(p, "level_id"));
                return userReply(u, 200);
            }
            return error(404, "not_found");
        }
    }

    private JsonObject settings(JsonObject p) {
        List<String> groups = new ArrayList<String>();
        if (p.has("groups"))
            for (JsonElement g : p.get("groups").isJsonArray() ? p.getAsJsonArray("groups") : wrapArray(p.get("groups")))
                groups.add(g.getAsString());
        JsonObject all = JsonParser.parseString(String.format("{'application':{'android_lowest_version_allowed':'%s',"
                + "'android_newest_version_available':'%s'},'big_win':{'big_factor':10.0,'mega_factor':25.0},'facebook_connect_bonus':"
                + "{'credits':%d},'invite_bonus':{'credits':%d},'gift_bonus':{'level_to_credits':100.0}}", state.lowestAppVersion,
                state.newestAppVersion, state.facebookConnectCredits, state.inviteCredits)).getAsJsonObject();
        // The other app settings the app reads: the newest version a skipped soft update records, the connect bonus.
        all.getAsJsonObject("application").addProperty("ios_newest_version_available", state.newestAppVersion);
        all.getAsJsonObject("application").addProperty("facebook_connect_bonus_credits", state.facebookConnectCredits);
        if (groups.isEmpty())
            return all;
        JsonObject out = new JsonObject();
        for (String g : groups)
            if (all.has(g))
                out.add(g, all.get(g));
        return out;
    }

    /** Guest login by device identifier: the device's user, or a new one on first sight. */
    private Reply deviceSession(JsonObject p) {
        String identifier = str(p, "identifier");
        if (identifier.isEmpty())
            return error(422, "identifier_missing");
        Device d = state.device(identifier);
        User u = state.users.get(d.userId);
        boolean created = u == null;
        if (created) {
            u = state.newUser();
            d.userId = u.id;
        }
        return authReply(u, d, created ? 201 : 200);
    }

    /** Facebook login; the stand-in cannot ask Facebook, so any non-empty token is taken for the given profile id. */
    private Reply facebookSession(JsonObject p) {
        String fbId = str(p, "id");
        if (fbId.isEmpty() || str(p, "token").isEmpty())
            return error(422, "invalid_facebook_token");
        User u = state.userByFacebookId(fbId);
        boolean created = u == null;
        if (created) {
            u = state.newUser();
            setFacebook(u, fbId);
        }
        // A login connects the profile again (after facebook_profile/disconnect, the settings' Log out).
        u.fbState = "connected";
        return authReply(u, null, created ? 201 : 200);
    }

    private static void setFacebook(User u, String fbId) {
        u.fbId = fbId;
        u.fbState = "connected";
        u.fbFirstName = "Player";
        u.fbLastName = fbId;
    }

    /**
     * connect refuses a device of another user: 422 user_merge for a played guest's (the merge rule at the top), else 422
     * device_switch; switch_connect and merge_connect move it to this user.
     */
    private Reply connectDevice(User u, String mode, JsonObject p) {
        String identifier = str(p, "identifier");
        if (identifier.isEmpty())
            return error(422, "identifier_missing");
        Device d = state.device(identifier);
        User owner = state.users.get(d.userId);
        if (owner != null && owner != u && mode.equals("connect")) {
            if (owner.fbId != null || !owner.played)
                return error(422, "device_switch", state.userJson(owner, null));
            u.mergeDevice = d;
            return error(422, "user_merge", state.userJson(owner, null));
        }
        d.userId = u.id;
        return authReply(u, d, 200);
    }

    /**
     * connect refuses a profile that belongs to another user (422 user_merge); merge takes it and that user's credits over, and
     * the played guest of this user's user_merge on devices/connect with its credits and device (the merge rule at the top).
     */
    private Reply connectFacebook(User u, boolean merge, JsonObject p) {
        String fbId = str(p, "id");
        if (fbId.isEmpty() || str(p, "token").isEmpty())
            return error(422, "invalid_facebook_token");
        User other = state.userByFacebookId(fbId);
        if (other != null && other != u) {
            if (!merge)
                return error(422, "user_merge", state.userJson(other, null));
            state.addCredits(u, other.credits);
            other.credits = 0;
            other.fbId = null;
            state.revokeTokens(other);
        }
        User guest = merge && u.mergeDevice != null ? state.users.get(u.mergeDevice.userId) : null;
        if (guest != null && guest != u) {
            state.addCredits(u, guest.credits);
            guest.credits = 0;
            state.revokeTokens(guest);
            u.mergeDevice.userId = u.id;
        }
        if (merge)
            u.mergeDevice = null;
        setFacebook(u, fbId);
        return authReply(u, null, 200);
    }

    /** A session on the stand-in game server; "port" is the mux client's code for a plain socket: -(port + 300). */
    private Reply gameSession(User u, Game g) {
        if (g == null)
            return error(404, "not_found");
        PlatformState.GameSession s = state.openGameSession(u, g);
        JsonObject params = new JsonObject();
        params.addProperty("hostname", state.gameServerHost);
        params.addProperty("port", Integer.toString(-(state.gameServerPort + 300)));
        params.addProperty("roomid", Integer.toString(g.id));
        params.addProperty("playerid", Integer.toString(u.id));
        params.addProperty("password", s.password);
        params.addProperty("skin", "");
        params.addProperty("nolobby", 1);
        params.addProperty("realitycheckintervalminutes", Integer.toString(state.realityCheckMinutes));
        params.addProperty("realitycheckintervalrounds", "0");
        params.addProperty("hasreplay", "0");
        JsonObject gs = new JsonObject();
        gs.addProperty("url", "");
        gs.addProperty("max_bet", PlatformState.maxBet(u.level));
        gs.add("parameters", params);
        return ok(201, wrap("game_session", gs));
    }

    private Reply authReply(User u, Device d, int status) {
        JsonObject o = wrap("user", state.userJson(u, state.issueToken(u)));
        if (d != null)
            o.add("device", state.deviceJson(d));
        return ok(status, o);
    }

    private Reply userReply(User u, int status) {
        return ok(status, wrap("user", state.userJson(u, null)));
    }

    private Reply bonusReply(Bonus b, int status, int errorStatus, String errorType) {
        return b == null ? error(errorStatus, errorType) : ok(status, wrap("bonus", state.bonusJson(b)));
    }

    private static Reply ok(int status, JsonObject body) {
        return new Reply(status, body);
    }

    /** {"error":{"type":..,"message":..}}, as PapiResponse reads error.type. */
    public static Reply error(int status, String type) {
        return error(status, type, null);
    }

    private static Reply error(int status, String type, JsonObject user) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("message", type.replace('_', ' '));
        if (user != null)
            e.add("user", user);
        return new Reply(status, wrap("error", e));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray wrapArray(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Papi sends numbers as strings ("5") or numbers (5.0). */
    private static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }
}
