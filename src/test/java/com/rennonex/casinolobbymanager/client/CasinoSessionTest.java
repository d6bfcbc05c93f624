package com.rennonex.casinolobbymanager.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixledor.gtca.platform.PlatformFactory;
import com.ixledor.slots.R;
import com.ixledor.standin.PlaceholderFiles;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.storage.StorageManager;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.core2.PairListener;
import com.rennonex.mux.clientlib.MuxConnection;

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

    private void loginAndStart(String... stateCodes) throws Exception {
        startApplet();
        assertArrayEquals(MuxConnection.encodeFields((byte) 1, new String[] {"7", "p1", "pw", "42"}), readPacket());
        send(2, stateCodes);
        runFor(300);
    }

    @Test(timeout = 30000)
    public void logsInAndTakesTheBalanceFromTheServer() throws Exception {
        loginAndStart("C,100,EUR,0");
        assertTrue(applet.isSessionRunning());
        send(30, "12345", "EUR", "100");
        runFor(300);
        assertEquals(12345.0, applet.getBalance(), 0);
        assertTrue(pairs.toString(), pairs.contains("BALANCE=12345"));
    }

    /** A session recorded to a file ("record") plays back from it ("playrecord") with no server. */
    @Test(timeout = 30000)
    public void recordedSessionReplaysFromTheFile() throws Exception {
        String file = new File(tmp.getRoot(), "round.rec").getPath();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("record", file);
        startApplet(params);
        readPacket();
        send(2, "C,100,EUR,0");
        runFor(200);
        send(30, "12345", "EUR", "100");
        runFor(300);
        applet.start(); // the applet is closed: the recording ends
        socket.close();
        socket = null;
        server.close();
        server = null;

        params = new Hashtable<String, String>();
        params.put("playrecord", file);
        params.put("port", "-1300");
        createApplet(params);
        runFor(1000);
        assertTrue(applet.isSessionRunning());
        assertEquals(12345.0, applet.getBalance(), 0);
        assertTrue(pairs.toString(), pairs.contains("BALANCE=12345"));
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
        runFor(300);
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
        runFor(300);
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
        runFor(500);
        assertFalse(applet.isSessionRunning());
        assertFalse(applet.isInteractive());
    }
}
