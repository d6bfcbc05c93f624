// Stands in for the platform's server-side records (users, devices, tokens, credits, levels, bonuses, games) behind the stand-in API and user-event socket.
package com.ixledor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlatformState {

    public interface EventSink {
        void userEvent(int userId, String eventCase, JsonObject payload);
    }

    public static class Game {
        public final int id, minLevel;
        public final String mobileId, name;

        public Game(int id, String mobileId, String name, int minLevel) {
            this.id = id;
            this.mobileId = mobileId;
            this.name = name;
            this.minLevel = minLevel;
        }
    }

    public static class User {
        public final int id;
        public String name, fbId, fbFirstName, fbLastName, fbState = "disconnected";
        public long credits, xp;
        public int level = 1, loginStreak;
        public boolean nrgsRegistered;
        public long lastDailyAward = -1, lastTimedClaim = -1;
        public final Map<String, Integer> preferences = new HashMap<String, Integer>();

        User(int id) {
            this.id = id;
        }
    }

    public static class Device {
        public final int id;
        public final String identifier;
        public int userId;
        public final List<String> channels = new ArrayList<String>();

        Device(int id, String identifier) {
            this.id = id;
            this.identifier = identifier;
        }
    }

    public static class Bonus {
        public final int id, userId;
        public final String type;
        public final long credits, availableAt;
        public long claimedAt = -1;
        /** Login streak of a daily bonus, level of a level_up bonus. */
        public int value;

        Bonus(int id, int userId, String type, long credits, long availableAt) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.credits = credits;
            this.availableAt = availableAt;
        }
    }

    /** A game session the API opened: the game server admits its login (roomid = game id, playerid = user id, password). */
    public static class GameSession {
        public final int userId, gameId;
        public final String password;

        GameSession(int userId, int gameId, String password) {
            this.userId = userId;
            this.gameId = gameId;
            this.password = password;
        }
    }

    public static final long HOUR = 3600000L, DAY = 24 * HOUR;
    public static final int MAX_LOGIN_STREAK = 5;
    public static final int[] WHEEL = {500, 1000, 1500, 2000, 2500, 5000, 10000};

    public long startCredits = 25000, welcomeCredits = 25000, timedCredits = 2000, dailyBaseCredits = 1000;
    public long facebookConnectCredits = 5000, inviteCredits = 1000, timedIntervalMs = 4 * HOUR;
    public String lowestAppVersion = "1", newestAppVersion = "1";
    public final List<Game> games = new ArrayList<Game>();
    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    public final List<Bonus> bonuses = new ArrayList<Bonus>();
    public final List<JsonObject> trackings = new ArrayList<JsonObject>();
    public final Map<String, String> conditionalSettings = new HashMap<String, String>();
    /** Open game sessions by password; the address the API hands out for the game server. */
    public final Map<String, GameSession> gameSessions = new HashMap<String, GameSession>();
    public String gameServerHost = "127.0.0.1";
    public int gameServerPort;

    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private long clockOffset;
    private EventSink sink;

    public PlatformState(List<Game> games) {
        this.games.addAll(games);
    }

    public static List<Game> defaultGames() {
        List<Game> g = new ArrayList<Game>();
        g.add(new Game(101, "bookofradeluxe", "Book of Ra Deluxe", 1));
        g.add(new Game(102, "dolphinspearl", "Dolphin's Pearl", 1));
        g.add(new Game(103, "columbus", "Columbus", 2));
        g.add(new Game(104, "katana", "Katana", 3));
        return g;
    }

    public synchronized void setEventSink(EventSink sink) {
        this.sink = sink;
    }

    /** Moves the server clock forward, e.g. to make a timed bonus due. */
    public synchronized void advanceClock(long ms) {
        clockOffset += ms;
    }

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    // ---- users, devices, tokens

    public synchronized User newUser() {
        User u = new User(nextId++);
        u.name = "Guest " + u.id;
        u.credits = startCredits;
        users.put(u.id, u);
        if (welcomeCredits > 0)
            addBonus(u, "welcome", welcomeCredits, now());
        return u;
    }

    public synchronized Device device(String identifier) {
        return devices.computeIfAbsent(identifier, i -> new Device(nextId++, i));
    }

    public synchronized User userByFacebookId(String fbId) {
        for (User u : users.values())
            if (fbId.equals(u.fbId))
                return u;
        return null;
    }

    public synchronized String issueToken(User u) {
        String token = String.format("%032x", new BigInteger(128, random));
        tokens.put(token, u.id);
        return token;
    }

    public synchronized User userForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized void revokeTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    // ---- credits and levels

    /** xp at which level n starts: 0, 1000, 3000, 6000, ... */
    public static long levelStartXp(int n) {
        return 500L * (n - 1) * n;
    }

    public static int maxBet(int level) {
        return 100 * level;
    }

    public static long levelUpCredits(int level) {
        return 1000L * level;
    }

    public synchronized void addCredits(User u, long delta) {
        u.credits = Math.max(0, u.credits + delta);
        JsonObject p = new JsonObject();
        p.add("user", userJson(u, null));
        emit(u.id, "credits", p);
    }

    public synchronized void addXp(User u, long delta) {
        u.xp += delta;
        while (u.xp >= levelStartXp(u.level + 1))
            setLevel(u, u.level + 1);
    }

    public synchronized void setLevel(User u, int level) {
        Bonus levelUp = null;
        for (int n = u.level + 1; n <= level; n++)
            (levelUp = addBonus(u, "level_up", levelUpCredits(n), now())).value = n;
        u.level = Math.max(1, level);
        u.xp = Math.max(u.xp, levelStartXp(u.level));
        JsonObject p = new JsonObject();
        p.add("user", userJson(u, null));
        p.add("level", levelJson(u.level));
        p.add("next_level", nextLevelJson(u.level + 1));
        if (levelUp != null)
            p.add("bonus", bonusJson(levelUp));
        emit(u.id, "level_up", p);
    }

    private void emit(int userId, String c, JsonObject payload) {
        if (sink != null)
            sink.userEvent(userId, c, payload);
    }

    public synchronized JsonObject levelJson(int n) {
        JsonObject l = new JsonObject();
        l.addProperty("id", n);
        l.addProperty("xp", levelStartXp(n + 1));
        l.addProperty("max_bet", maxBet(n));
        return l;
    }

    public synchronized JsonObject nextLevelJson(int n) {
        JsonObject l = new JsonObject();
        l.addProperty("id", n);
        l.addProperty("xp", levelStartXp(n));
        l.addProperty("max_bet", maxBet(n));
        l.addProperty("credits", levelUpCredits(n));
        for (Game g : games)
            if (g.minLevel == n)
                l.addProperty("unlocked_game_id", g.id);
        return l;
    }

    /** The user record the responses and socket messages carry; the token only where one was issued. */
    public synchronized JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        if (token != null)
            o.addProperty("authentication_token", token);
        o.addProperty("credits", u.credits);
        o.addProperty("level_id", u.level);
        o.addProperty("level_xp", u.xp);
        o.add("level", levelJson(u.level));
        o.add("next_level", nextLevelJson(u.level + 1));
        if (u.fbId != null) {
            JsonObject fb = new JsonObject();
            fb.addProperty("id", u.fbId);
            fb.addProperty("state", u.fbState);
            fb.addProperty("first_name", u.fbFirstName);
            fb.addProperty("last_name", u.fbLastName);
            fb.addProperty("picture_url", "");
            fb.addProperty("email", "");
            o.add("facebook_profile", fb);
        }
        return o;
    }

    public synchronized JsonObject deviceJson(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("identifier", d.identifier);
        User u = users.get(d.userId);
        o.addProperty("facebook", u != null && u.fbId != null && "connected".equals(u.fbState));
        return o;
    }

    // ---- bonuses

    public synchronized List<Bonus> unclaimed(User u) {
        List<Bonus> out = new ArrayList<Bonus>();
        for (Bonus b : bonuses)
            if (b.userId == u.id && b.claimedAt < 0)
                out.add(b);
        return out;
    }

    public synchronized Bonus unclaimed(User u, String type) {
        for (Bonus b : unclaimed(u))
            if (b.type.equals(type))
                return b;
        return null;
    }

    public synchronized Bonus bonus(int id) {
        for (Bonus b : bonuses)
            if (b.id == id)
                return b;
        return null;
    }

    public synchronized Bonus addBonus(User u, String type, long credits, long availableAt) {
        Bonus b = new Bonus(nextId++, u.id, type, credits, availableAt);
        bonuses.add(b);
        return b;
    }

    /** The daily bonus once per day; the streak grows on consecutive days, up to MAX_LOGIN_STREAK. Null when already awarded today. */
    public synchronized Bonus awardDaily(User u) {
        long t = now();
        if (u.lastDailyAward >= 0 && t / DAY == u.lastDailyAward / DAY)
            return null;
        boolean consecutive = u.lastDailyAward >= 0 && t / DAY - u.lastDailyAward / DAY == 1;
        u.loginStreak = consecutive ? Math.min(MAX_LOGIN_STREAK, u.loginStreak + 1) : 1;
        u.lastDailyAward = t;
        Bonus b = addBonus(u, "daily", dailyBaseCredits * u.loginStreak, t);
        b.value = u.loginStreak;
        return b;
    }

    /** The next timed bonus, due timedIntervalMs after the last claim. Null when one is still pending. */
    public synchronized Bonus awardTimed(User u) {
        if (unclaimed(u, "timed") != null)
            return null;
        long due = u.lastTimedClaim < 0 ? now() : u.lastTimedClaim + timedIntervalMs;
        return addBonus(u, "timed", timedCredits, due);
    }

    /** Null on success, else the error type. */
    public synchronized String claim(User u, Bonus b) {
        if (b == null || b.userId != u.id)
            return "not_found";
        if (b.claimedAt >= 0)
            return "already_claimed";
        if (b.availableAt > now())
            return "not_claimable_yet";
        b.claimedAt = now();
        if (b.type.equals("timed"))
            u.lastTimedClaim = b.claimedAt;
        addCredits(u, b.credits);
        return null;
    }

    public synchronized JsonObject bonusJson(Bonus b) {
        User u = users.get(b.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("type", b.type);
        o.addProperty("credits", b.credits);
        o.addProperty("permalink", "bonus/" + b.id);
        o.addProperty("open_graph_action", "collect_" + b.type + "_bonus");
        o.addProperty("user_level_id", u.level);
        if (b.type.equals("timed"))
            o.addProperty("seconds_remaining", Math.max(0, (b.availableAt - now() + 999) / 1000));
        if (b.type.equals("daily")) {
            o.addProperty("base_credits", dailyBaseCredits);
            o.addProperty("login_streak", b.value);
            o.addProperty("max_login_streak", MAX_LOGIN_STREAK);
            o.addProperty("friend_count", 0);
            o.addProperty("max_friend_count", 10);
            o.addProperty("friend_factor", 0.1);
            o.addProperty("gifts_sent_factor", 0.05);
            JsonArray w = new JsonArray();
            for (int v : WHEEL)
                w.add(v);
            o.add("wheel_values", w);
        }
        if (b.type.equals("level_up")) {
            o.addProperty("user_level_id", b.value);
            o.addProperty("max_bet", maxBet(b.value));
            for (Game g : games)
                if (g.minLevel == b.value)
                    o.addProperty("unlocked_game_id", g.id);
        }
        return o;
    }

    // ---- games

    public synchronized JsonObject gameJson(Game g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("mobile_id", g.mobileId);
        o.addProperty("min_level_id", g.minLevel);
        o.addProperty("coming_soon", false);
        return o;
    }

    /** The featured game changes once a day, in list order. */
    public synchronized Game featuredGame() {
        return games.isEmpty() ? null : games.get((int) ((now() / DAY) % games.size()));
    }

    public synchronized Game game(int id) {
        for (Game g : games)
            if (g.id == id)
                return g;
        return null;
    }

    public synchronized GameSession openGameSession(User u, Game g) {
        GameSession s = new GameSession(u.id, g.id, String.format("%032x", new BigInteger(128, random)));
        gameSessions.put(s.password, s);
        return s;
    }

    /** The session a game-server login names, or null when roomid, playerid and password do not match one. */
    public synchronized GameSession gameSession(String roomId, String playerId, String password) {
        GameSession s = gameSessions.get(password);
        return s != null && Integer.toString(s.gameId).equals(roomId) && Integer.toString(s.userId).equals(playerId) ? s : null;
    }
}
