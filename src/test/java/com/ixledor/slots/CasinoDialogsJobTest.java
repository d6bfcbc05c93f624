package com.ixledor.slots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixledor.launcher.Launcher;
import com.ixledor.standin.PlatformState;
import com.ixledor.standin.StandInServers;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The casino layer's in-game dialogs from the README's start: the reality check the game session's interval asks for
 * after a round (Continue, then start spins again), the session limit (39), the session time settings (38), a server
 * message (B) and the session's time running out (G) each open their dialog over the game, and its button closes it; a
 * limit reached (H) leaves the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CasinoDialogsJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @After
    public void noRealityCheck() {
        PlatformState state = StandInServers.get().state;
        synchronized (state) {
            state.realityCheckMinutes = 0;
        }
    }

    @Test
    public void eachMessageOpensItsDialogAndItsButtonClosesIt() throws Exception {
        Launcher.toLobby();
        String out = Launcher.until(Launcher::idle, 60000, "casino realitycheck 1", "tap game_icon_border#2", "tap Download and play", "wait 5000", "wait 8000");
        assertTrue(out, Launcher.idle(out));

        // A reality check every round (the lobby hands the interval on as minutes and rounds): after the first spin.
        // Continue closes it and start spins again, the next round ends with it again (two rounds).
        out = Launcher.until(o -> o.contains("Container REALITY_CHECK_DIALOG") || o.contains("client state BeforeGambleState"), 30000, "gltap startButtonId", "wait 6000");
        for (int round = 1; round <= 3; round++) {
            if (out.substring(out.lastIndexOf("client state")).startsWith("client state BeforeGambleState"))
                out = Launcher.until(o -> o.contains("Container REALITY_CHECK_DIALOG"), 30000, "gltap collectButtonId", "wait 6000"); // a random win waits for collect
            assertTrue(out, out.contains("Container REALITY_CHECK_DIALOG"));
            out = Launcher.run("gltap CONTINUE_BUTTON");
            assertFalse(out, out.contains("REALITY_CHECK_DIALOG"));
            if (round == 3) break;
            out = Launcher.run("gltap startButtonId");
            assertTrue(out, out.contains("client state ClientStateSpinning"));
            out = Launcher.until(o -> o.contains("Container REALITY_CHECK_DIALOG") || o.contains("client state BeforeGambleState"), 30000, "wait 6000");
        }

        out = Launcher.until(o -> o.contains("Container LIMIT_DIALOG"), 10000, "casino sessionlimit", "wait 1000");
        assertTrue(out, out.contains("Container LIMIT_DIALOG") && out.contains("MORE_INFO_BUTTON"));
        out = Launcher.run("gltap CONTINUE_BUTTON");
        assertFalse(out, out.contains("LIMIT_DIALOG"));

        out = Launcher.until(o -> o.contains("SETTINGS_OK_BUTTON"), 10000, "casino sessiontime", "wait 1000");
        assertTrue(out, out.contains("SETTINGS_OK_BUTTON"));
        out = Launcher.run("gltap SETTINGS_OK_BUTTON");
        assertFalse(out, out.contains("SETTINGS_OK_BUTTON"));

        // The server's message shows its own text.
        out = Launcher.until(o -> o.contains("Container LIMIT_DIALOG"), 10000, "casino message Table closes soon", "wait 1000");
        assertTrue(out, out.contains("Container LIMIT_DIALOG") && out.contains("\"Table closes soon\""));
        out = Launcher.run("gltap CONTINUE_BUTTON");
        assertFalse(out, out.contains("LIMIT_DIALOG"));
        assertTrue(out, out.contains("client state BeforeSpinState"));

        // Half a minute of the session left: the expiry warning.
        out = Launcher.until(o -> o.contains("Container LIMIT_DIALOG"), 10000, "casino timeout 30", "wait 2000");
        assertTrue(out, out.contains("Container LIMIT_DIALOG"));
        out = Launcher.run("gltap CONTINUE_BUTTON");
        assertFalse(out, out.contains("LIMIT_DIALOG"));

        // A limit reached that is no longer active: its dialog only leaves, to the lobby.
        out = Launcher.until(o -> o.contains("Container LIMIT_DIALOG"), 10000, "casino limit 1,1,0,0,0", "wait 1000");
        assertTrue(out, out.contains("Container LIMIT_DIALOG") && out.contains("STOP_BUTTON") && !out.contains("CONTINUE_BUTTON"));
        out = Launcher.until(o -> o.startsWith("state 1 ("), 30000, "gltap STOP_BUTTON", "wait 3000");
        assertTrue(out, out.contains("state 1 (LobbyState)"));
    }
}
