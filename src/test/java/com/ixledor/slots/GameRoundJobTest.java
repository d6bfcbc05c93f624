package com.ixledor.slots;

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

/** The game job: a downloaded game reaches its idle screen with the stand-in's balance, and its start button spins. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRoundJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void theStartButtonSpinsAndTakesTheBet() throws Exception {
        Launcher.run("wait 3000", "tap buttonClose", "tap buttonAccept", "tap Play as guest", "wait 3000",
                "tap game_icon_border#2", "tap Download and play", "wait 5000");
        String out = Launcher.run("tap game_icon_border#2", "wait 8000");
        assertTrue(out, out.contains("client state BeforeSpinState"));
        assertTrue(out, out.contains("creditsLabelId \"${console_label_credit} 25000.00\""));
        out = Launcher.run("gltap reservedSlot10", "wait 1000");
        assertTrue(out, out.contains("client state ClientStateSpinning"));
        // Five lines at one coin.
        assertTrue(out, out.contains("creditsLabelId \"${console_label_credit} 24995.00\""));
    }
}
