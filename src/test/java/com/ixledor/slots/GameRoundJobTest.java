package com.ixledor.slots;

import static org.junit.Assert.assertTrue;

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

/**
 * The game job: a downloaded game reaches its idle screen with the stand-in's balance and the stored bet, which its
 * start button spins and which stays, max bet raises the bet, a win is shown and collected, and a balance below the bet ends the spin as the client's own check says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRoundJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void maxBetRaisesTheBetAndTheStartButtonSpinsWhileTheBalanceCoversIt() throws Exception {
        Launcher.toLobby();
        String out = Launcher.until(Launcher::idle, 60000, "tap game_icon_border#2", "tap Download and play", "wait 5000", "wait 8000");
        assertTrue(out, Launcher.idle(out));
        // At its first idle the host applies the stored bet, for a new user the game's maximum: ten coins a line on the
        // five lines, which the first spin takes.
        assertTrue(out, Launcher.amount(out, "creditsLabelId") == 51000 && Launcher.amount(out, "lineBetLabelId") == 10);
        out = Launcher.run("gltap startButtonId", "wait 1000");
        assertTrue(out, out.contains("client state ClientStateSpinning"));
        assertTrue(out, out.contains("creditsLabelId \" 50950.00\""));
        out = Launcher.until(Launcher::atRest, 30000, "wait 6000");
        if (out.substring(out.lastIndexOf("client state")).startsWith("client state BeforeGambleState"))
            out = Launcher.until(o -> o.contains("client state BeforeSpinState"), 30000, "gltap collectButtonId", "wait 6000"); // a random win waits for collect
        // The round ends at idle with the bet unchanged.
        assertTrue(out, out.substring(out.lastIndexOf("client state")).startsWith("client state BeforeSpinState"));
        assertTrue(out, Launcher.amount(out, "lineBetLabelId") == 10);
        long before = Launcher.amount(out, "creditsLabelId");
        // The stepper goes from the highest bet back to the lowest; max bet raises it to ten coins a line again.
        out = Launcher.run("gltap betSpinnerButtonId", "wait 1000");
        assertTrue(out, out.contains("lineBetLabelId \"1.00\""));
        out = Launcher.run("gltap maxBetButtonId", "wait 1000");
        assertTrue(out, out.contains("lineBetLabelId \"10.00\""));
        assertTrue(out, out.contains("linesWinId \" 50.00\""));

        // A win: the stand-in's next stops put five F on the first line, which its paytable pays 270 a coin (other lines may
        // win as well); the win is shown with the gamble offered, and collect takes it into the balance.
        out = Launcher.until(o -> o.contains("client state BeforeGambleState"), 30000, "lineup F", "gltap startButtonId", "wait 1000", "wait 6000");
        assertTrue(out, out.contains("client state BeforeGambleState"));
        out = Launcher.until(o -> o.contains("client state BeforeSpinState"), 30000, "gltap collectButtonId", "wait 8000");
        assertTrue(out, out.contains("client state BeforeSpinState"));
        // The win highlight shows the winning lines' amounts in turn.
        assertTrue(out, java.util.regex.Pattern.compile("TextLabel \"[1-9][0-9]*\\.00\"").matcher(out).find());
        assertTrue(out, Launcher.amount(out, "creditsLabelId") >= before - 50 + 2700);

        // The balance drops below the bet on the server's side: the server plays no round and answers the balance; the
        // client then refuses the next spin itself (its balance below the bet).
        PlatformState state = StandInServers.get().state;
        synchronized (state) {
            for (PlatformState.User u : state.users.values())
                u.credits = 30;
        }
        out = Launcher.until(o -> o.contains("creditsLabelId \" 30.00\""), 30000, "gltap startButtonId", "wait 3000");
        assertTrue(out, out.contains("creditsLabelId \" 30.00\""));
        out = Launcher.run("gltap startButtonId", "wait 1000");
        assertTrue(out, out.contains("client state BeforeSpinState"));
        assertTrue(out, out.contains("creditsLabelId \" 30.00\""));

        // Back leaves the game: the lobby shows the balance the game ended with.
        out = Launcher.until(o -> o.startsWith("state 1 (") && o.contains("buttonBalanceText \"30\""), 30000, "back", "wait 3000");
        assertTrue(out, out.contains("state 1 (LobbyState)"));
        assertTrue(out, out.contains("buttonBalanceText \"30\""));
    }
}
