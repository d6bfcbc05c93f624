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

/**
 * Keeps in-memory records of users, devices, login tokens, bonuses, friend requests, link
 * campaigns and game sessions, and builds the JSON objects that describe them. The public instance
 * methods lock the object, and users, devices, bonuses and game sessions all take their ids from
 * one shared counter. Credit and level changes push "credits" and "level_up" user events to the
 * sink, but only after setEventSink has been called; before that they are dropped. now() adds the
 * offset that advanceClock moves. Bonus due times, daily-award day boundaries, gift checks and the
 * featured game all use that clock.
 */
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
        /** The user has opened a game session (the merge rule's "played", see PlatformApiServer). */
        public boolean played;
        /** The device of a played guest that this user's devices/connect was answered user_merge for, until merge_connect. */
        public Device mergeDevice;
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
        /** Login streak of a daily bonus, level of a level_up bonus, sender's user id of a gift, campaign id of a link bonus. */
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
        public final int id, userId, gameId;
        public final String password;

        GameSession(int id, int userId, int gameId, String password) {
            this.id = id;
            this.userId = userId;
            this.gameId = gameId;
            this.password = password;
        }
    }

    /** A link campaign: a link opening the app with target=link_bonus and value=key gives each user one "link" bonus of its credits. */
    public static class LinkCampaign {
        public final int id;
        public final String key, name, title, description;
        public final long credits;

        public LinkCampaign(int id, String key, String name, String title, String description, long credits) {
            this.id = id;
            this.key = key;
            this.name = name;
            this.title = title;
            this.description = description;
            this.credits = credits;
        }
    }

    /** A Facebook game request the app reported: a gift or an invite from a user to a Facebook profile. */
    public static class FacebookRequest {
        public final int senderId;
        public final String type, facebookId, requestId;
        public final long sentAt;

        FacebookRequest(int senderId, String type, String facebookId, String requestId, long sentAt) {
            this.senderId = senderId;
            this.type = type;
            this.facebookId = facebookId;
            this.requestId = requestId;
            this.sentAt = sentAt;
        }
    }

    public static final long HOUR = 3600000L, DAY = 24 * HOUR;
    public static final int MAX_LOGIN_STREAK = 5;
    public static final int[] WHEEL = {500, 1000, 1500, 2000, 2500, 5000, 10000};

    public long startCredits = 25000, welcomeCredits = 25000, timedCredits = 2000, dailyBaseCredits = 1000;
    /** A new user's level: the system property standin.level (e.g. 11, every game unlocked), else 1. */
    public int startLevel = Integer.getInteger("standin.level", 1);
    public long facebookConnectCredits = 5000, inviteCredits = 1000, timedIntervalMs = 4 * HOUR;
    public String lowestAppVersion = "1", newestAppVersion = "1";
    public final List<Game> games = new ArrayList<Game>();
    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    public final List<Bonus> bonuses = new ArrayList<Bonus>();
    public final List<JsonObject> trackings = new ArrayList<JsonObject>();
    public final Map<String, LinkCampaign> linkCampaigns = new LinkedHashMap<String, LinkCampaign>();
    public final List<FacebookRequest> facebookRequests = new ArrayList<FacebookRequest>();
    public final Map<String, String> conditionalSettings = new HashMap<String, String>();
    /** Open game sessions by password; the address the API hands out for the game server. */
    public final Map<String, GameSession> gameSessions = new HashMap<String, GameSession>();
    public String gameServerHost = "127.0.0.1";
    public int gameServerPort;
    /** The reality check interval, in minutes, of the game sessions opened (0: none). */
    public int realityCheckMinutes;

    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private long clockOffset;
    private EventSink sink;

    public PlatformState(List<Game> games) {
        this.games.addAll(games);
        // Players who connected Facebook: in the stand-in's small world every Facebook user is everyone's friend.
        addFacebookUser("100002", "Ella", "Evans", 3);
        addFacebookUser("100003", "Finn", "Foster", 5);
        addFacebookUser("100004", "Gina", "Grant", 2);
        linkCampaigns.put("spring-coins", new LinkCampaign(1, "spring-coins", "spring_coins", "Spring coins", "Coins for following the spring link", 3000));
    }

    /** Every game the client factory creates (com.rennonex.game.ClientFactory), by mobile id; the min levels keep some locked. */
    public static List<Game> defaultGames() {
        List<Game> g = new ArrayList<Game>();
        g.add(new Game(101, "bookofradeluxe", "Book of Ra Deluxe", 1));
        g.add(new Game(102, "dolphinspearl", "Dolphin's Pearl", 1));
        g.add(new Game(103, "columbus", "Columbus", 2));
        g.add(new Game(104, "katana", "Katana", 3));
        g.add(new Game(105, "africansimba", "African Simba", 1));
        g.add(new Game(106, "beetlemania", "Beetle Mania", 1));
        g.add(new Game(107, "dazzlingdiamonds", "Dazzling Diamonds", 1));
        g.add(new Game(108, "fairyqueen", "Fairy Queen", 1));
        g.add(new Game(109, "fruitsandroyals", "Fruits and Royals", 1));
        g.add(new Game(110, "fruitsandsevens", "Fruits and Sevens", 1));
        g.add(new Game(111, "fruitsensation", "Fruit Sensation", 1));
        g.add(new Game(112, "goldenark", "Golden Ark", 1));
        g.add(new Game(113, "goldensevens", "Golden Sevens", 1));
        g.add(new Game(114, "gorilla", "Gorilla", 1));
        g.add(new Game(115, "justjewelsdeluxe", "Just Jewels Deluxe", 2));
        g.add(new Game(116, "lordoftheocean", "Lord of the Ocean", 2));
        g.add(new Game(117, "luckylady", "Lucky Lady", 3));
        g.add(new Game(118, "mayanmoons", "Mayan Moons", 3));
        g.add(new Game(119, "megajoker", "Mega Joker", 4));
        g.add(new Game(120, "mermaidspearl", "Mermaid's Pearl", 4));
        g.add(new Game(121, "mysticsecrets", "Mystic Secrets", 5));
        g.add(new Game(122, "pharaohstomb", "Pharaoh's Tomb", 5));
        g.add(new Game(123, "plentyontwenty", "Plenty on Twenty", 6));
        g.add(new Game(124, "powerstars", "Power Stars", 6));
        g.add(new Game(125, "queenofheartsdeluxe", "Queen of Hearts Deluxe", 7));
        g.add(new Game(126, "reelking", "Reel King", 7));
        g.add(new Game(127, "roaringforties", "Roaring Forties", 8));
        g.add(new Game(128, "rumpelwildspins", "Rumpel Wildspins", 8));
        g.add(new Game(129, "secretelixir", "Secret Elixir", 9));
        g.add(new Game(130, "sizzlinggems", "Sizzling Gems", 9));
        g.add(new Game(131, "sizzlinghot", "Sizzling Hot", 10));
        g.add(new Game(132, "theroyals", "The Royals", 10));
        g.add(new Game(133, "ultrahot", "Ultra Hot", 11));
        g.add(new Game(134, "xtrahot", "Xtra Hot", 11));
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
        u.level = Math.max(1, startLevel);
        u.xp = levelStartXp(u.level);
        users.put(u.id, u);
        if (welcomeCredits > 0)
            addBonus(u, "welcome", welcomeCredits, now());
        return u;
    }

    public synchronized User addFacebookUser(String fbId, String firstName, String lastName, int level) {
        User u = newUser();
        u.name = firstName + " " + lastName;
        u.fbId = fbId;
        u.fbState = "connected";
        u.fbFirstName = firstName;
        u.fbLastName = lastName;
        u.level = level;
        u.xp = levelStartXp(level);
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
        if (b.type.equals("gift")) {
            o.add("sender", userJson(users.get(b.value), null));
            o.addProperty("resendable_in", 0);
        }
        if (b.type.equals("link"))
            for (LinkCampaign c : linkCampaigns.values())
                if (c.id == b.value) {
                    JsonObject l = new JsonObject();
                    l.addProperty("id", c.id);
                    l.addProperty("name", c.name);
                    l.addProperty("title", c.title);
                    l.addProperty("type", "link");
                    l.addProperty("cash_back_percentage", 0);
                    l.addProperty("description", c.description);
                    o.add("link_campaign", l);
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

    // ---- Facebook friends, gifts, invites, link campaigns

    /** The other players with a connected Facebook profile; none for a user without one. */
    public synchronized List<User> facebookFriends(User u) {
        List<User> out = new ArrayList<User>();
        if (u.fbId != null && "connected".equals(u.fbState))
            for (User f : users.values())
                if (f != u && f.fbId != null && "connected".equals(f.fbState))
                    out.add(f);
        return out;
    }

    /** Whether u sent a gift to that profile on this (server) day. */
    public synchronized boolean giftSentToday(User u, String fbId) {
        for (FacebookRequest r : facebookRequests)
            if (r.senderId == u.id && r.type.equals("gift") && r.facebookId.equals(fbId) && r.sentAt / DAY == now() / DAY)
                return true;
        return false;
    }

    /** Records the requests; a gift to a player gives that player a "gift" bonus of 100 credits per level of the sender. */
    public synchronized void addFacebookRequests(User u, String type, List<String> fbIds, String requestId) {
        for (String fbId : fbIds) {
            facebookRequests.add(new FacebookRequest(u.id, type, fbId, requestId, now()));
            User to = userByFacebookId(fbId);
            if (type.equals("gift") && to != null)
                addBonus(to, "gift", 100L * u.level, now()).value = u.id;
        }
    }

    /** The user's "link" bonus of that campaign, or null. */
    public synchronized Bonus linkBonus(User u, LinkCampaign c) {
        for (Bonus b : bonuses)
            if (b.userId == u.id && b.type.equals("link") && b.value == c.id)
                return b;
        return null;
    }

    /** The players' rows of u's friends scoreboard: u and the friends, most xp first. */
    public synchronized List<User> friendsScoreboard(User u) {
        List<User> rows = facebookFriends(u);
        rows.add(u);
        rows.sort((a, b) -> Long.compare(b.xp, a.xp));
        return rows;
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
        GameSession s = new GameSession(nextId++, u.id, g.id, String.format("%032x", new BigInteger(128, random)));
        gameSessions.put(s.password, s);
        u.played = true;
        return s;
    }

    /** The session a game-server login names, or null when roomid, playerid and password do not match one. */
    public synchronized GameSession gameSession(String roomId, String playerId, String password) {
        GameSession s = gameSessions.get(password);
        return s != null && Integer.toString(s.gameId).equals(roomId) && Integer.toString(s.userId).equals(playerId) ? s : null;
    }
}
