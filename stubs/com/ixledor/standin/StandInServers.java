// Stands in for the app's remote services on this machine: starts the platform API, the user-event socket, the CDN and the game server together.
package com.ixledor.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServers {

    /** System properties start() sets, for the setting that points the app at these servers. */
    public static final String API_URL = "standin.api.url", EVENTS_HOST = "standin.events.host", EVENTS_PORT = "standin.events.port",
            EVENTS_PATH = "standin.events.path", CDN_URL = "standin.cdn.url", SHUTDOWN_URL = "standin.shutdown.url";
    /** The push SDK's server (read by PushPreferences.getServerUrl until a URL is stored). */
    public static final String PUSH_URL = "standin.push.url";

    public final PlatformState state;
    public final PlatformApiServer api;
    public final UserEventServer events;
    public final CdnServer cdn;
    public final GameServer gameServer;
    public final PushServer push;

    private static StandInServers running;

    public StandInServers(List<PlatformState.Game> games, int apiPort, int eventsPort, int cdnPort) throws IOException {
        state = new PlatformState(games);
        List<String> names = new ArrayList<String>();
        for (PlatformState.Game g : games)
            names.add(g.mobileId);
        cdn = new CdnServer(names, cdnPort);
        api = new PlatformApiServer(state, apiPort);
        events = new UserEventServer(state, eventsPort);
        gameServer = new GameServer(state, 0);
        state.setEventSink(events);
        push = new PushServer(0);
        api.pushTokens = push::hasToken;
    }

    /** Starts all three (port 0 = a free one), serves the CDN as the asset_url settings and publishes the addresses as system properties. */
    public Map<String, String> start() throws IOException {
        cdn.start();
        events.start();
        api.start();
        gameServer.start();
        push.start();
        synchronized (state) {
            state.gameServerPort = gameServer.getPort();
            for (String key : new String[] {"asset_url", "asset_url_test", "asset_url_staging"})
                state.conditionalSettings.put(key, cdn.getPackagesUrl());
        }
        Map<String, String> urls = new LinkedHashMap<String, String>();
        urls.put(API_URL, api.getBaseUrl());
        urls.put(EVENTS_HOST, "127.0.0.1");
        urls.put(EVENTS_PORT, Integer.toString(events.getPort()));
        urls.put(EVENTS_PATH, UserEventServer.PATH);
        urls.put(CDN_URL, cdn.getPackagesUrl());
        urls.put(SHUTDOWN_URL, cdn.getShutdownUrl());
        urls.put(PUSH_URL, push.getBaseUrl());
        for (Map.Entry<String, String> e : urls.entrySet())
            System.setProperty(e.getKey(), e.getValue());
        return urls;
    }

    public void stop() {
        api.stop();
        events.stop();
        cdn.stop();
        gameServer.stop();
        push.stop();
    }

    /** Starts the stand-ins once per process on free ports with the default games; get() gives them (e.g. get().api.stop()). */
    public static synchronized Map<String, String> startAll() throws IOException {
        if (running == null) {
            running = new StandInServers(PlatformState.defaultGames(), 0, 0, 0);
            return running.start();
        }
        Map<String, String> urls = new LinkedHashMap<String, String>();
        for (String key : new String[] {API_URL, EVENTS_HOST, EVENTS_PORT, EVENTS_PATH, CDN_URL, SHUTDOWN_URL, PUSH_URL})
            urls.put(key, System.getProperty(key));
        return urls;
    }

    public static synchronized StandInServers get() {
        return running;
    }

    public static synchronized void stopAll() {
        if (running != null)
            running.stop();
        running = null;
    }

    /** Runs them on their own: StandInServers [apiPort eventsPort cdnPort]; stops on Enter or end of input. */
    public static void main(String[] args) throws IOException {
        int[] ports = new int[3];
        for (int i = 0; i < args.length && i < 3; i++)
            ports[i] = Integer.parseInt(args[i]);
        StandInServers s = new StandInServers(PlatformState.defaultGames(), ports[0], ports[1], ports[2]);
        for (Map.Entry<String, String> e : s.start().entrySet())
            System.out.println(e.getKey() + "=" + e.getValue());
        System.in.read();
        s.stop();
    }
}
