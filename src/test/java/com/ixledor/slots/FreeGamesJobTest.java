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

/**
 * The free games job: the bet-per-line stepper sets the bet the next spin asks the server for; a spin that lands the
 * stand-in's scatters enters the game's free games (their start screen with the count), the player starts each free game,
 * the count goes down, scatters in a free game add ten (the more-free-games screen, start plays on), the end screen
 * follows the last one with the free games' win in the balance, and start plays the base game again at the stepper's bet.
 * Book of Ra's, Columbus's and Lord of the Ocean's own free games and expanding symbol run on to the base game's idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeGamesJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void scattersGiveTenFreeGamesPlayedByStartThenTheBaseGameWithTheirWin() throws Exception {
        Launcher.toLobby();
        Launcher.until(Launcher::idle, 60000, "tap game_icon_border#2", "tap Download and play", "wait 5000", "wait 8000");
        // The game opens at the stored bet (a new user's: the highest). The bet-per-line stepper (one button) steps through
        // the stand-in's coins a line, from the highest back to the lowest: 10, then 1, 2, 5 (on the five lines a bet of 25).
        String out = Launcher.run("gltap betSpinnerButtonId", "wait 500", "gltap betSpinnerButtonId", "wait 500", "gltap betSpinnerButtonId", "wait 1000");
        assertTrue(out, out.contains("lineBetLabelId \"5.00\""));
        assertTrue(out, out.contains("linesWinId \" 25.00\""));
        long before = Launcher.amount(out, "creditsLabelId");

        // Dolphin's Pearl, its first round: the stand-in's scatter is the pearl (P, the last of the game's symbol map); five
        // of them pay 585 times the bet the spin asked for, 25, and give ten free games.
        out = Launcher.until(o -> last(o).startsWith("client state FreeGamesStartState"), 30000, "lineup P", "gltap startButtonId", "wait 6000");
        assertTrue(out, out.contains("client state FreeGamesStartState, screen BonusPanelAltSetup, free games 10"));
        assertTrue(out, out.contains("TextLabel \"14625.00\""));
        assertTrue(out, Launcher.amount(out, "creditsLabelId") == before - 25);

        // Five pearls again in the first free game give ten more: the more-free-games screen, where start plays on (of the
        // nineteen left, one played).
        out = Launcher.until(o -> last(o).startsWith("client state FreeGamesMoreState"), 30000, "lineup P", "gltap startButtonId", "wait 3000");
        assertTrue(out, out.contains("client state FreeGamesMoreState, screen GuiStateFreeGamesMore, free games 10"));
        out = Launcher.until(o -> last(o).startsWith("client state FreeGamesBeforeSpinState"), 30000, "gltap startButtonId", "wait 3000");
        assertTrue(out, out.contains("client state FreeGamesBeforeSpinState, screen WinHighlightState, free games 18"));
        // The other eighteen (a start that lands while the reels still turn stops them instead: a few spare ones).
        for (int i = 3; i <= 24 && !out.contains("client state FreeGamesEndState"); i++)
            out = Launcher.until(FreeGamesJobTest::freeGameOver, 15000, "gltap startButtonId", "wait 3000");
        assertTrue(out, out.contains("client state FreeGamesEndState, screen BonusPanelSetup"));
        // The free games cost nothing; their win, both scatter wins with it, is in the balance.
        long after = Launcher.amount(out, "creditsLabelId");
        assertTrue(out, after >= before - 25 + 2 * 14625);

        out = Launcher.run("gltap startButtonId", "wait 1000");
        assertTrue(out, out.contains("client state ClientStateSpinning"));
        assertTrue(out, Launcher.amount(out, "creditsLabelId") == after - 25);
    }

    @Test
    public void bookOfRaFreeGamesStartAfterTheBookEndScreenStartsTheBaseGameWhoseNextWinIsCollected() throws Exception {
        Launcher.toLobby();
        Launcher.until(Launcher::idle, 60000, "tap game_icon_border#1", "tap Download and play", "wait 5000", "wait 8000");
        String out = Launcher.until(Launcher::atRest, 30000, "gltap startButtonId", "wait 6000");
        if (last(out).startsWith("client state BeforeGambleState"))
            out = Launcher.until(Launcher::idle, 30000, "gltap collectButtonId", "wait 3000"); // a random win waits for collect

        // Book of Ra: the scatter is the book (B). Its start screen turns the book's pages; a start tapped meanwhile is
        // dropped, and the start offered again once the book is done starts the free games (then played on their own).
        Launcher.until(o -> last(o).startsWith("client state FreeGamesStartClientState"), 30000, "lineup B", "gltap startButtonId", "wait 1000");
        out = Launcher.run("gltap startButtonId", "wait 6000");
        assertTrue(out, last(out).startsWith("client state FreeGamesStartClientState, screen FreeGamesStartState, free games 10"));
        out = Launcher.run("gltap startButtonId", "wait 3000");
        assertTrue(out, !last(out).startsWith("client state FreeGamesStartClientState"));
        for (int i = 0; i < 30 && !last(out).startsWith("client state FreeGamesEndState"); i++)
            out = Launcher.run("wait 3000");
        assertTrue(out, last(out).startsWith("client state FreeGamesEndState, screen GuiStateFreeGamesEnd"));

        // Start on the end screen plays the base game; its next line win is shown (the win presenter survives the end
        // screen's reset of it) and collected.
        out = Launcher.run("gltap startButtonId", "wait 3000");
        assertTrue(out, out.contains("client state ClientStateSpinning"));
        out = Launcher.until(Launcher::atRest, 30000, "wait 1000");
        if (last(out).startsWith("client state BeforeGambleState"))
            out = Launcher.until(Launcher::idle, 30000, "gltap collectButtonId", "wait 3000"); // that round's own random win waits for collect
        out = Launcher.until(o -> last(o).startsWith("client state BeforeGambleState"), 30000, "lineup A", "gltap startButtonId", "wait 6000");
        assertTrue(out, last(out).startsWith("client state BeforeGambleState"));
        long before = Launcher.amount(out, "creditsLabelId");
        out = Launcher.until(o -> last(o).startsWith("client state BeforeSpinState"), 30000, "gltap collectButtonId", "wait 3000");
        assertTrue(out, last(out).startsWith("client state BeforeSpinState"));
        assertTrue(out, Launcher.amount(out, "creditsLabelId") > before);
    }

    @Test
    public void columbusWildFreeGamesRunToTheirEndAndBackToIdle() throws Exception {
        // Columbus (scatter U): its free games' start and end screens rebuild the reels and reset the win presenter.
        String out = openAtLevel2("game_icon_border#3");
        out = Launcher.until(o -> last(o).startsWith("client state FreeGamesStartState"), 30000, "lineup U", "gltap startButtonId", "wait 6000");
        assertTrue(out, last(out).startsWith("client state FreeGamesStartState, screen WildXySetup, free games 10"));
        for (int i = 0; i < 14 && !last(out).startsWith("client state FreeGamesEndState"); i++)
            out = Launcher.until(FreeGamesJobTest::freeGameOver, 15000, "gltap startButtonId", "wait 3000");
        assertTrue(out, last(out).startsWith("client state FreeGamesEndState, screen WildXxSetup"));
        // Start on the end screen plays the base game.
        out = Launcher.until(Launcher::atRest, 30000, "gltap startButtonId", "wait 3000");
        if (last(out).startsWith("client state BeforeGambleState"))
            out = Launcher.until(Launcher::idle, 30000, "gltap collectButtonId", "wait 3000"); // a random win waits for collect
        assertTrue(out, last(out).startsWith("client state BeforeSpinState"));
    }

    @Test
    public void lordOfTheOceanExpandingSymbolSpreadsThenItsWinIsCollected() throws Exception {
        // Lord of the Ocean (game 16, the second page): a line of Z (an expanding symbol) spreads over the reels, its win
        // is shown and the game waits for collect.
        String out = openAtLevel2("game_icon_border#16", "tap arrowRight", "wait 1000");
        out = Launcher.until(o -> !last(o).startsWith("client state ClientStateSpinning"), 30000, "lineup Z", "gltap startButtonId", "wait 6000");
        assertTrue(out, last(out).startsWith("client state ClientStateWinAnimations, screen ExpandingSymbolsState"));
        // The expansion takes longer the more cells it paints.
        for (int i = 0; i < 10 && last(out).startsWith("client state ClientStateWinAnimations"); i++)
            out = Launcher.run("wait 3000");
        assertTrue(out, last(out).startsWith("client state BeforeGambleState"));
        out = Launcher.until(o -> last(o).startsWith("client state BeforeSpinState"), 30000, "gltap collectButtonId", "wait 3000");
        assertTrue(out, last(out).startsWith("client state BeforeSpinState"));
    }

    /**
     * A new guest at level 2 (where Columbus and Lord of the Ocean open) reaches the lobby, goes to the icon's page (the
     * steps), downloads and opens the icon's game: its first round comes next.
     */
    private static String openAtLevel2(String icon, String... toPage) throws Exception {
        Launcher.toLobby(2);
        Launcher.run(toPage);
        return Launcher.until(Launcher::idle, 60000, "tap " + icon, "tap Download and play", "wait 5000", "wait 8000");
    }

    /** A free game's reels are at rest (the next free game waits for start) or the free games ended. */
    private static boolean freeGameOver(String out) {
        return last(out).startsWith("client state FreeGamesBeforeSpinState") || last(out).startsWith("client state FreeGamesEndState");
    }

    /** The game client's state line last reported. */
    private static String last(String out) {
        return out.substring(out.lastIndexOf("client state"));
    }
}
