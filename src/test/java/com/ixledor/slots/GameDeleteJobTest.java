package com.ixledor.slots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixledor.launcher.Launcher;
import com.ixledor.standin.StandInServers;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The delete job: a downloaded game opens again without a download (with the CDN stopped), and long-pressed in the lobby
 * and deleted, asks to be downloaded again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDeleteJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void aDeletedGameAsksToBeDownloadedAgain() throws Exception {
        Launcher.toLobby();
        open("tap game_icon_border#2", "tap Download and play", "wait 5000");
        leave();
        // Installed, it opens with the CDN stopped: no error, its package still there when opened again.
        Launcher.run("stop cdn");
        try {
            for (int i = 0; i < 2; i++) {
                String shown = open("tap game_icon_border#2");
                assertFalse(shown, shown.contains("The download failed"));
                leave();
            }
        } finally {
            Launcher.run("start cdn");
        }
        String out = Launcher.run("hold game_icon_border#2");
        assertTrue(out, out.contains("state 46 (ConfirmDeleteState)"));
        out = Launcher.run("tap Delete", "wait 500", "tap game_icon_border#2");
        assertTrue(out, out.substring(out.lastIndexOf("state ")).startsWith("state 20 (DownloadState)"));
        assertTrue(out, out.contains("downloadTitle \"Download game\""));
    }

    /** Runs the steps and waits for the game's idle screen (state 14, the client at idle); returns all that was shown. */
    private static String open(String... steps) throws Exception {
        String shown = Launcher.until(o -> o.contains("[GL game DolphinsPearlClient]") && Launcher.idle(o), 60000, steps);
        String out = shown.substring(shown.lastIndexOf("\nstate ") + 1);
        assertTrue(out, out.contains("state 14 (SlotGameState)") && out.contains("[GL game DolphinsPearlClient]") && Launcher.idle(out));
        return shown;
    }

    /** Leaves the game (back closes its menu, back leaves) and waits for the lobby with its games. */
    private static void leave() throws Exception {
        String out = Launcher.until(o -> o.startsWith("state 1 (") && o.contains("id/game_icon_border"), 30000, "back", "back", "wait 1000");
        assertTrue(out, out.substring(out.lastIndexOf("\nstate ") + 1).startsWith("state 1 (LobbyState)"));
    }
}
