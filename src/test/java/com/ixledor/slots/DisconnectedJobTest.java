package com.ixledor.slots;

import static org.junit.Assert.assertTrue;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.launcher.Launcher;
import com.ixledor.standin.PlatformState;
import com.ixledor.standin.StandInServers;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The disconnected job: the servers go away, the popup says so, and Retry recovers once they are back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisconnectedJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void retryRecoversOnceTheServerIsBackAndTheSocketPushesAgain() throws Exception {
        Launcher.toLobby();
        StandInServers servers = StandInServers.get();
        servers.api.stop();
        servers.events.stop();
        try {
            // Tapping the gifts button needs the API, which surfaces the outage; until repeats its
            // steps until the popup with Retry is printed or 30 seconds pass.
            String out = Launcher.until(o -> o.startsWith("state 22 (") && o.contains("buttonMessageBoxOpt1 \"Retry\""), 30000, "wait 1000", "tap buttonGifts", "wait 2000");
            assertTrue(out, out.contains("state 22 (DisconnectedState)"));
            assertTrue(out, out.contains("messageBoxTitle \"Disconnected\""));
            assertTrue(out, out.contains("buttonMessageBoxOpt1 \"Retry\""));
            // While the server is still away, a retry ends back on the same popup.
            out = Launcher.until(o -> o.startsWith("state 22 (") && o.contains("buttonMessageBoxOpt1 \"Retry\""), 30000, "tap buttonMessageBoxOpt1", "wait 2000");
            // until returns everything printed, so only the text from the last state header on is
            // checked; an earlier popup in the output would otherwise pass.
            String last = out.substring(out.lastIndexOf("state "));
            assertTrue(out, last.startsWith("state 22 (DisconnectedState)") && last.contains("buttonMessageBoxOpt1 \"Retry\""));
        } finally {
            servers.api.start();
            servers.events.start();
        }
        // Retry is tapped only after the finally block has restarted both servers.
        String out = Launcher.until(o -> o.startsWith("state 1 ("), 30000, "tap buttonMessageBoxOpt1", "wait 3000");
        assertTrue(out, out.contains("state 1 (LobbyState)"));
        // The user-event socket is connected again: a credits event the server pushes shows.
        PlatformState.User user = servers.state.users.get(ModelRegistry.getUser().getUserId());
        servers.state.addCredits(user, 1234);
        out = Launcher.until(o -> o.contains("buttonBalanceText \"52,234\""), 30000, "wait 2000");
        assertTrue(out, out.contains("buttonBalanceText \"52,234\""));
    }
}
