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
 * A game whose reels start one after another (Mystic Secrets: 300 ms apart): the stand-in's result comes before the
 * last reels have started, the stop starts them, and the round still ends with every reel stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaggeredReelsJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void aSpinEndsWhenTheResultComesBeforeTheLastReelsStarted() throws Exception {
        Launcher.toLobby(5); // Mystic Secrets opens at level 5
        // Mystic Secrets is game 20 of the list: the third page, its fifth icon after the second page's eight.
        String out = Launcher.until(Launcher::idle, 60000, "tap arrowRight", "wait 1000", "tap arrowRight", "wait 1000",
                "tap game_icon_border#13", "tap Download and play", "wait 5000", "wait 8000");
        assertTrue(out, out.contains("[GL game MysticSecretsClient]") && Launcher.idle(out));
        out = Launcher.until(Launcher::atRest, 30000, "gltap startButtonId", "wait 8000");
        assertFalse(out, out.substring(out.lastIndexOf("client state")).startsWith("client state ClientStateSpinning"));
        assertTrue(out, out.contains("creditsLabelId \" 50950.00\""));
        if (out.substring(out.lastIndexOf("client state")).startsWith("client state BeforeGambleState"))
            out = Launcher.until(Launcher::idle, 30000, "gltap collectButtonId", "wait 6000"); // a random win waits for collect
        out = Launcher.until(o -> o.contains("client state BeforeGambleState"), 30000, "lineup F", "gltap startButtonId", "wait 8000", "wait 8000");
        // The win waits for collect or gamble.
        assertTrue(out, out.substring(out.lastIndexOf("client state")).startsWith("client state BeforeGambleState"));
    }
}
