package com.rennonex.casinolobbymanager.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixledor.gtca.platform.PlatformFactory;
import com.ixledor.gtca.platform.SlotAppletAdapter;
import com.ixledor.launcher.Launcher;
import com.ixledor.slots.R;
import com.ixledor.standin.GameServer;
import com.ixledor.standin.PlaceholderFiles;
import com.ixledor.standin.PlatformState;
import com.ixledor.standin.SlotRounds;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.storage.StorageManager;
import com.rennonex.android.renderer.TouchDispatcher;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.core2.Completable;
import com.rennonex.core2.PairListener;
import com.rennonex.game.ClientFactory;
import com.rennonex.mux.clientlib.MuxConnection;
import com.rennonex.slot.client.ClientSlotApplet;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The casino session as a game runs it: the applet is set up through PlatformFactory, logs in to a
 * local game server over the plain socket transport (port below -300) and reacts to its opcodes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CasinoSessionTest {

    static class TestApplet extends ClientCasinoStandardApplet {
        final List<Integer> opened = new ArrayList<Integer>();

        @Override
        protected String getVersion() {
            return "1";
        }

        @Override
        protected int getGameId() {
            return 42;
        }

        @Override
        protected void onDialogOpened(int id) {
            opened.add(id);
            super.onDialogOpened(id);
        }
    }

    private ServerSocket server;
    private Socket socket;
    private DataInputStream in;
    private OutputStream out;
    private TestApplet applet;
    private final List<String> pairs = new ArrayList<String>();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void startApplet() throws Exception {
        startApplet(new Hashtable<String, String>());
    }

    private void startApplet(Hashtable<String, String> params) throws Exception {
        server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        params.put("port", "" + -(server.getLocalPort() + 300));
        createApplet(params);
        // It connects once the resource loader has loaded what it asked for, in a frame of the render loop.
        server.setSoTimeout(10);
        long end = System.currentTimeMillis() + 5000;
        while (socket == null) {
            try {
                socket = server.accept();
            } catch (SocketTimeoutException e) {
                if (System.currentTimeMillis() > end) throw e;
                frame();
            }
        }
        socket.setSoTimeout(5000);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        byte[] hello = new byte[7];
        in.readFully(hello);
        assertArrayEquals(new byte[] {0, 0, 3, 0, 1, 1, 0}, hello);
    }

    private void createApplet(Hashtable<String, String> params) throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as AndroidApplication.onCreate does
        AssetLoader.init(activity, R.string.shell_current_lang);
        // The casino layer's art, as a game's package brings it (the stand-in CDN's placeholders).
        for (String path : PlaceholderFiles.paths("dolphinspearl")) {
            if (!path.startsWith("com/rennonex/casinolobbymanager/")) continue;
            File file = new File(StorageManager.getRoot(), path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), PlaceholderFiles.bytes(path));
        }
        params.put("hostname", "127.0.0.1");
        params.put("roomid", "7");
        params.put("playerid", "p1");
        params.put("password", "pw");
        pairs.clear();
        applet = new TestApplet();
        applet.setParams(params);
        applet.setPairListener(new PairListener() {
            public void onPair(String key, String value) {
                pairs.add(key + "=" + value);
            }
        });
        applet.setCache(new PlatformFactory(new ActivityProvider() {
            public Activity getActivity() {
                return activity;
            }
        }));
    }

    @After
    public void close() throws Exception {
        if (socket != null) socket.close();
        if (server != null) server.close();
    }

    /** One frame from the client: [type u16 LE][len u16 LE][payload], collected while the applet runs. */
    private byte[] readPacket() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (in.available() < 4 && System.currentTimeMillis() < end) frame();
        byte[] header = new byte[4];
        in.readFully(header);
        byte[] data = new byte[(header[2] & 255) | ((header[3] & 255) << 8)];
        in.readFully(data);
        return data;
    }

    private void send(int opcode, String... fields) throws Exception {
        byte[] p = MuxConnection.encodeFields((byte) opcode, fields);
        out.write(new byte[] {1, 0, (byte) p.length, (byte) (p.length >> 8)});
        out.write(p);
        out.flush();
    }

    /** One frame of the render loop (GLAppletRenderer calls setData each frame). */
    private void frame() throws Exception {
        applet.setData(null);
        Thread.sleep(10);
    }

    private void runFor(int ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) frame();
    }

    /** Frames until the condition holds, at most ms (a busy machine takes longer than a fixed run of frames). */
    private void runUntil(java.util.function.BooleanSupplier done, int ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) frame();
    }

    private void loginAndStart(String... stateCodes) throws Exception {
        startApplet();
        assertArrayEquals(MuxConnection.encodeFields((byte) 1, new String[] {"7", "p1", "pw", "42"}), readPacket());
        send(2, stateCodes);
        runFor(300);
        runUntil(() -> applet.isSessionRunning() || !applet.opened.isEmpty(), 5000);
    }

    @Test(timeout = 30000)
    public void logsInAndTakesTheBalanceFromTheServer() throws Exception {
        loginAndStart("C,100,EUR,0");
        assertTrue(applet.isSessionRunning());
        send(30, "12345", "EUR", "100");
        runUntil(() -> applet.getBalance() == 12345.0, 5000);
        assertEquals(12345.0, applet.getBalance(), 0);
        assertTrue(pairs.toString(), pairs.contains("BALANCE=12345"));
    }

    /**
     * A round of a real game (dolphinspearl, created as the app creates it), recorded to a file ("record") against the
     * stand-in game server, plays back from the file ("playrecord") with the server gone: the replayed game passes the
     * same client states (the recorded touches spin it and collect the win) to the same reels and balance.
     */
    @Test(timeout = 30000)
    public void recordedGameRoundReplaysFromTheFile() throws Exception {
        PlatformState platform = new PlatformState(PlatformState.defaultGames());
        GameServer gameServer = new GameServer(platform, 0);
        gameServer.start();
        platform.gameServerPort = gameServer.getPort();
        PlatformState.User user = platform.newUser();
        unpackGame("dolphinspearl");
        String file = new File(tmp.getRoot(), "round.rec").getPath();

        Hashtable<String, String> params = gameParams(platform, user, "dolphinspearl");
        params.put("record", file);
        ClientSlotApplet game = openGame(params);
        List<String> recorded = new ArrayList<String>();
        playLinedUpWin(game, recorded);
        assertTrue(recorded.toString(), recorded.contains("ClientStateWinAnimations"));
        int[] reels = game.hasNoGameMenu().getGame().getReelStops();
        double balance = game.getBalance();
        assertEquals(user.credits, balance, 0);
        game.start(); // the game closes: the recording ends
        gameServer.stop();

        params = gameParams(platform, user, "dolphinspearl");
        params.put("playrecord", file);
        game = openGame(params);
        List<String> replayed = new ArrayList<String>();
        runGame(game, replayed, "BeforeSpinState");
        runGame(game, replayed, "ClientStateSpinning");
        runGame(game, replayed, "BeforeGambleState");
        runGame(game, replayed, "BeforeSpinState");
        assertEquals(recorded, replayed);
        assertArrayEquals(reels, game.hasNoGameMenu().getGame().getReelStops());
        assertEquals(balance, game.getBalance(), 0);
        game.start();
    }

    /**
     * A recording file that does not exist can't be read: nothing is played, and the game plays against the stand-in
     * game server as without "playrecord" (a spin, its win collected into the server's balance).
     */
    @Test(timeout = 30000)
    public void missingRecordingFilePlaysAgainstTheServer() throws Exception {
        PlatformState platform = new PlatformState(PlatformState.defaultGames());
        GameServer gameServer = new GameServer(platform, 0);
        gameServer.start();
        platform.gameServerPort = gameServer.getPort();
        PlatformState.User user = platform.newUser();
        unpackGame("dolphinspearl");

        Hashtable<String, String> params = gameParams(platform, user, "dolphinspearl");
        params.put("playrecord", new File(tmp.getRoot(), "missing.rec").getPath());
        ClientSlotApplet game = openGame(params);
        playLinedUpWin(game, new ArrayList<String>());
        assertEquals(user.credits, game.getBalance(), 0);
        game.start();
        gameServer.stop();
    }

    /** From the game's idle screen a spin that the stand-in lines up wins, the win is collected, and the game is idle again. */
    private void playLinedUpWin(ClientSlotApplet game, List<String> states) throws Exception {
        runGame(game, states, "BeforeSpinState");
        SlotRounds.nextLineUp = 'F';
        tap(game, "startButtonId");
        runGame(game, states, "ClientStateSpinning");
        runGame(game, states, "BeforeGambleState");
        tap(game, "collectButtonId");
        runGame(game, states, "BeforeSpinState");
    }

    /** The game's package as the stand-in CDN serves it (its placeholders and audios.dat), unpacked under the storage root. */
    private static void unpackGame(String gameId) throws Exception {
        StringBuilder audios = new StringBuilder();
        for (String path : PlaceholderFiles.paths(gameId)) {
            byte[] data = PlaceholderFiles.bytes(path);
            if (data == null) continue;
            File file = new File(StorageManager.getRoot(), path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            if (path.matches(".*\\.(mp3|ogg|wav)")) audios.append('/').append(path).append(' ').append(data.length).append('\n');
        }
        Files.write(new File(StorageManager.getRoot(), "audios.dat").toPath(), audios.toString().getBytes("UTF-8"));
    }

    /**
     * The start parameters the app hands a game for a new session on the stand-in's game server: GameListController's
     * game and room params (the stand-in API's join answer), SlotGameState's defaults for this device.
     */
    private static Hashtable<String, String> gameParams(PlatformState platform, PlatformState.User user, String gameId) {
        PlatformState.Game game = null;
        for (PlatformState.Game g : platform.games)
            if (g.mobileId.equals(gameId)) game = g;
        PlatformState.GameSession session = platform.openGameSession(user, game);
        String[] p = {"gameid", gameId, "externalid", "" + game.id, "hostname", platform.gameServerHost,
                "port", "" + -(platform.gameServerPort + 300), "roomid", "" + game.id, "playerid", "" + user.id,
                "password", session.password, "skin", "", "nolobby", "1", "realitycheckintervalminutes", "0",
                "realitycheckintervalrounds", "0", "hasreplay", "0", "url", "",
                "autopayin", "1", "avoiddialogonautopayinfailed", "1", "autorebuy", "1", "bigbutton", "1",
                "mobilepaytable", "1", "mobilegamble", "1", "showerrordialog", "0", "notooltip", "1",
                "disablesoundoffwithmodaldialog", "1", "mobile", "1", "maxbetbuttonenabled", "1", "closeonexit", "",
                "mobileproduct", "gtca", "alwaysexit", "1", "android", "1", "usenativeevents", "1",
                "exitprogramonconnectionerror", "0", "pmobileconsole", "0.2", "resourceBase", "com/rennonex/slot/client/" + gameId + "/res/"};
        Hashtable<String, String> params = new Hashtable<String, String>();
        for (int i = 0; i < p.length; i += 2)
            params.put(p[i], p[i + 1]);
        return params;
    }

    /** The game's touches, as its GL view hands them on (SlotAppletAdapter.process's TouchDispatcher). */
    private TouchDispatcher touches;

    /** The game's client as SlotGameState.launchGame creates it: ClientFactory by the game id, hosted by the app's SlotAppletAdapter. */
    private ClientSlotApplet openGame(Hashtable<String, String> params) throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssetLoader.init(activity, R.string.shell_current_lang);
        ClientFactory factory = new ClientFactory(null);
        ClientSlotApplet game = (ClientSlotApplet) factory.createClient(factory.createConfig(params.get("gameid"), null), new Completable() {
            public void complete() {
            }
        }, new PairListener() {
            public void onPair(String key, String value) {
            }
        });
        SlotAppletAdapter session = new SlotAppletAdapter(new ActivityProvider() {
            public Activity getActivity() {
                return activity;
            }
        });
        session.attach(game, params, null);
        game.setParams(params);
        game.setCache(session.getSettings());
        touches = (TouchDispatcher) session.process(game.getData(), game.getError(), game.getResult());
        return game;
    }

    /** Frames of the game (its GL frame runs SlotGameState.run: setData) until its client is in that state; the states it passes. */
    private static void runGame(ClientSlotApplet game, List<String> states, String until) throws Exception {
        java.lang.reflect.Field current = com.rennonex.slot.client.state.ClientStateMachine.class.getDeclaredField("currentState");
        current.setAccessible(true);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            game.setData(null);
            Thread.sleep(10);
            Object state = game.hasNoGameMenu() == null ? null : current.get(game.hasNoGameMenu().getActionQueue());
            String name = state == null ? null : state.getClass().getSimpleName();
            if (name != null && (states.isEmpty() || !states.get(states.size() - 1).equals(name))) states.add(name);
            if (until.equals(name)) return;
        }
        throw new AssertionError("no " + until + " after " + states + "\n" + Launcher.gameReport(game));
    }

    /** A touch on the game's GL widget of that name, where the launcher's gltap touches it: down, 100 ms of frames, up. */
    private void tap(ClientSlotApplet game, String widget) throws Exception {
        float[] at = Launcher.gameWidgetCentre(game, widget);
        assertTrue("no visible " + widget + "\n" + Launcher.gameReport(game), at != null);
        long t = android.os.SystemClock.uptimeMillis();
        touches.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 0; i < 10; i++) {
            game.setData(null);
            Thread.sleep(10);
        }
        touches.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, at[0], at[1], 0));
    }

    @Test(timeout = 30000)
    public void balanceIsIgnoredBeforeTheGameIsLoaded() throws Exception {
        loginAndStart("I0");
        send(30, "12345", "EUR", "100");
        runFor(300);
        assertFalse(applet.isSessionRunning());
        assertEquals(0.0, applet.getBalance(), 0);
    }

    @Test(timeout = 30000)
    public void sessionLimitOpensTheLimitDialog() throws Exception {
        loginAndStart("C,100,EUR,0", "S5000");
        send(39);
        runUntil(() -> !applet.opened.isEmpty(), 5000);
        assertEquals(Arrays.asList(LobbyContext.LIMIT_DIALOG), applet.opened);
        assertTrue(applet.isDialogOpen());
    }

    /** A message (B) or a reached limit (H) in the state codes opens the message dialog. */
    @Test(timeout = 30000)
    public void stateMessageOpensTheMessageDialog() throws Exception {
        loginAndStart("C,100,EUR,0", "S500", "Bpay-in refused");
        assertEquals(Arrays.asList(LobbyContext.LIMIT_DIALOG), applet.opened);
        assertTrue(applet.isErrorDialogShown());
    }

    /** A round that opens and closes restarts the idle timeout; the session goes on. */
    @Test(timeout = 30000)
    public void closedRoundKeepsTheSession() throws Exception {
        loginAndStart("C,100,EUR,0", "S500", "I1");
        send(2, "C,100,EUR,0", "S450", "I0");
        runUntil(() -> applet.getBalance() == 450.0, 5000);
        assertTrue(applet.isSessionRunning());
        assertEquals(450.0, applet.getBalance(), 0);
        applet.sendProperty("k", "v");
        byte[] p;
        do {
            p = readPacket();
        } while (p[0] != 5);
        assertArrayEquals(MuxConnection.encodeFields((byte) 5, new String[] {"k", "v"}), p);
    }

    /** The host's SOUND value and the game menu's sound button switch the game's sounds. */
    @Test(timeout = 30000)
    public void soundFollowsTheHostAndTheMenuButton() throws Exception {
        loginAndStart("C,100,EUR,0", "S5000");
        assertTrue(applet.getAssets().isEnabled());
        applet.setValue("SOUND", "false");
        assertFalse(applet.getAssets().isEnabled());
        applet.onButtonClicked((com.rennonex.ui.widget.StatefulGroup) applet.getRootView().findById(LobbyContext.SOUND_OFF_BUTTON));
        assertTrue(applet.getAssets().isEnabled());
    }

    @Test(timeout = 30000)
    public void lostConnectionEndsTheSession() throws Exception {
        loginAndStart("C,100,EUR,0");
        assertTrue(applet.isSessionRunning());
        socket.close();
        socket = null;
        runUntil(() -> !applet.isSessionRunning() && !applet.isInteractive(), 5000);
        assertFalse(applet.isSessionRunning());
        assertFalse(applet.isInteractive());
    }
}
