package com.ixledor.slots;

import static org.junit.Assert.assertEquals;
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
 * Games whose own states end a round: Reel King, The Royals and Pharaoh's Tomb show a line win with collect (the gamble
 * offered on the "g" code's flag), collect takes it and back leaves to the lobby with the balance; Power Stars' rounds
 * end whatever its middle reels show (a star below a wild leaves that reel wild, as resolveSpin reads it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnWinStatesJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void lineWinsAreCollectedAndRoundsEnd() throws Exception {
        Launcher.toLobby(10); // The Royals opens at level 10
        // The fourth page (games 24-31): Reel King (25), The Royals (31); a page back, the third (games 16-23): Pharaoh's Tomb (21),
        // Power Stars (23). Each is downloaded and opens.
        Launcher.run("tap arrowRight", "wait 1000", "tap arrowRight", "wait 1000", "tap arrowRight", "wait 1000");
        lineWin("game_icon_border#10", "ReelKingSlotApplet", "K");
        lineWin("game_icon_border#16", "TheRoyalsClient", "K");
        // A page back: the pager keeps the pages it holds in the order it made them, the third page's icons first.
        Launcher.run("tap arrowLeft", "wait 1000");
        lineWin("game_icon_border#6", "PharaohsTombSlotApplet", "Q"); // a win over the gamble limit: collect only

        // Power Stars: the wild X on the first line's row of every reel, with what its strips hold beside it, then a random
        // round; each ends (a win waits for collect).
        String out = open("game_icon_border#8", "PowerStarsSlotApplet");
        out = Launcher.until(o -> !lastState(o).startsWith("client state ClientStateSpinning"), 30000, "lineup X", "gltap startButtonId", "wait 8000", "wait 4000");
        for (int round = 0; round < 2; round++) {
            assertFalse(out, lastState(out).startsWith("client state ClientStateSpinning"));
            if (!lastState(out).startsWith("client state BeforeSpinState") && !lastState(out).startsWith("client state ChangeBetState"))
                out = Launcher.until(Launcher::idle, 30000, "gltap collectButtonId", "wait 4000");
            assertTrue(out, lastState(out).startsWith("client state BeforeSpinState") || lastState(out).startsWith("client state ChangeBetState"));
            if (round == 0)
                out = Launcher.until(o -> !lastState(o).startsWith("client state ClientStateSpinning"), 30000, "gltap startButtonId", "wait 8000", "wait 4000");
        }
        long balance = Launcher.amount(out, "creditsLabelId");
        out = toLobby(balance);
        assertTrue(out, out.contains("state 1 (LobbyState)"));
        assertEquals(out, balance, Launcher.amount(out, "buttonBalanceText"));
    }

    private static String lastState(String out) {
        return out.substring(out.lastIndexOf("client state"));
    }

    /** Downloads the icon's game, which opens once downloaded, and waits for its idle screen (a slow download takes longer). */
    private static String open(String icon, String game) throws Exception {
        String out = Launcher.until(o -> o.contains("[GL game " + game + "]") && Launcher.idle(o), 60000,
                "tap " + icon, "tap Download and play", "wait 5000", "wait 8000");
        assertTrue(out, out.contains("[GL game " + game + "]") && Launcher.idle(out));
        return out;
    }

    /** Back from the game to the lobby, waited for with the game's last balance. */
    private static String toLobby(long balance) throws Exception {
        return Launcher.until(o -> o.startsWith("state 1 (") && o.contains("id/game_icon_border") && o.contains("buttonBalanceText \"")
                && Launcher.amount(o, "buttonBalanceText") == balance, 30000, "back", "wait 3000");
    }

    /** Downloads and opens the game, lines up a win with the symbol, collects it and leaves: the lobby shows the game's last balance. */
    private static void lineWin(String icon, String game, String symbol) throws Exception {
        String out = open(icon, game);
        long before = Launcher.amount(out, "creditsLabelId");
        out = Launcher.until(o -> !lastState(o).startsWith("client state ClientStateSpinning"), 30000, "lineup " + symbol, "gltap startButtonId", "wait 8000", "wait 4000");
        // The win waits for collect or gamble.
        assertFalse(out, lastState(out).startsWith("client state BeforeSpinState") || lastState(out).startsWith("client state ClientStateSpinning"));
        out = Launcher.until(o -> Launcher.amount(o, "creditsLabelId") > before, 30000, "gltap collectButtonId", "wait 4000");
        long after = Launcher.amount(out, "creditsLabelId");
        assertTrue(out, after > before);
        out = toLobby(after);
        assertTrue(out, out.contains("state 1 (LobbyState)"));
        assertEquals(out, after, Launcher.amount(out, "buttonBalanceText"));
    }
}
