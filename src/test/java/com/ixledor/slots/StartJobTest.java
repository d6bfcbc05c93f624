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

/** The start job: the Application and ShellActivity from the manifest, through the notices, to the lobby. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void guestReachesTheLobbyWithTheServersCredits() throws Exception {
        String out = Launcher.run("wait 3000");
        assertTrue(out, out.contains("state 49 (ShutdownDialog)"));
        out = Launcher.run("tap buttonClose");
        assertTrue(out, out.contains("state 1337 (TermsScreen)"));
        out = Launcher.run("tap buttonAccept", "tap Play as guest", "wait 5000");
        assertTrue(out, out.contains("state 1 (LobbyState)"));
        assertTrue(out, out.contains("buttonBalanceText \"25,000\""));
    }
}
