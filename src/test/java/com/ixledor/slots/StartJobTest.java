package com.ixledor.slots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixledor.launcher.Launcher;
import com.ixledor.standin.StandInServers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start job: the Application and ShellActivity from the manifest, through the notices, to the lobby. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the Launcher runs: legacy Paint measures no text, so font fitting never ends
public class StartJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void guestReachesTheLobbyWithTheServersCredits() throws Exception {
        String out = Launcher.until(o -> o.contains("id/buttonClose"), 30000, "wait 3000");
        assertTrue(out, out.contains("state 49 (ShutdownDialog)"));
        out = Launcher.run("tap buttonClose");
        assertTrue(out, out.contains("state 1337 (TermsScreen)"));
        out = Launcher.until(o -> o.contains("id/gamesContainer") && o.contains("buttonBalanceText \"25,000\""), 30000, "tap buttonAccept", "tap Play as guest", "wait 5000");
        // The lobby, with the start-up steps' first bonus popup over it.
        assertTrue(out, out.contains("id/gamesContainer"));
        assertTrue(out, out.contains("buttonBalanceText \"25,000\""));
    }

    /**
     * The game job up to the host: download from the CDN, the game opened once downloaded, a session from the API, the game activity and its state; the
     * game left, another game still to be downloaded.
     */
    @Test
    public void aDownloadedGameOpensInTheGameActivity() throws Exception {
        Launcher.toLobby();
        Launcher.run("tap game_icon_border#2", "tap Download and play");
        // The game's log (its assertions print there) is kept as well as shown.
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        String out;
        try {
            out = Launcher.until(o -> o.contains("[GL game DolphinsPearlClient]") && o.contains("lineBetLabelId"), 60000, "wait 5000", "wait 5000");
        } finally {
            System.setOut(console);
            console.print(log);
        }
        assertTrue(out, out.contains("state 14 (SlotGameState)"));
        assertTrue(out, out.contains("[activity com.ixledor.slots/com.ixledor.slots.GameActivity]"));
        // The game's own client built its screen, and the casino layer's widgets were built once the images they show were loaded.
        assertTrue(out, out.contains("[GL game DolphinsPearlClient]") && out.contains("lineBetLabelId"));
        assertFalse("an image used before it was loaded", log.toString().contains("wasn't loaded"));

        // Left (back closes the game's menu, back leaves), the lobby still asks to download a game not downloaded yet.
        out = Launcher.until(o -> o.startsWith("state 1 (") && o.contains("id/game_icon_border"), 30000, "back", "back", "wait 3000") + Launcher.run("tap game_icon_border#1");
        assertTrue(out, out.substring(out.lastIndexOf("state ")).startsWith("state 20 (DownloadState)"));
        assertTrue(out, out.contains("downloadMessage \"Download \"Book of Ra Deluxe\""));
    }
}
