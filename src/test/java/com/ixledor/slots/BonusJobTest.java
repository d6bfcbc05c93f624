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

/** The bonus job: the lobby's start-up steps run to the bonus popups, which stay until collected and credit the stand-in's awards; a restart logs the guest in again;
 * a level up shows its bonus, the new max bet and the game it unlocks, which downloads and opens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void theStartShowsTheWelcomeAndDailyBonusAndCollectingCreditsTheAwards() throws Exception {
        Launcher.until(o -> o.contains("id/buttonClose"), 30000, "wait 3000");
        String out = last(Launcher.until(o -> o.startsWith("state 10 (") && o.contains("messageBoxTitle \"Welcome\"") && o.contains("buttonBalanceText \"25,000\""),
                30000, "tap buttonClose", "tap buttonAccept", "tap Play as guest", "wait 5000", "wait 1000"));
        assertTrue(out, out.startsWith("state 10 (WelcomeBonusDialog)"));
        assertTrue(out, out.contains("messageBoxTitle \"Welcome\""));
        assertTrue(out, out.contains("buttonBalanceText \"25,000\""));
        // Back closes the popup; the lobby's bonus step offers the unclaimed bonus again at once.
        out = last(Launcher.run("back", "wait 1000"));
        assertTrue(out, out.startsWith("state 10 (WelcomeBonusDialog)"));
        assertTrue(out, out.contains("messageBoxTitle \"Welcome\""));
        // The stand-in's welcome award (25,000); the coin shower plays, then the daily bonus shows.
        out = last(Launcher.until(o -> o.startsWith("state 9 (") && o.contains("buttonBalanceText \"50,000\""), 30000, "tap Collect", "wait 3000"));
        assertTrue(out, out.startsWith("state 9 (DailyBonusState)"));
        assertTrue(out, out.contains("messageBoxTitle \"Daily bonus\""));
        assertTrue(out, out.contains("buttonBalanceText \"50,000\""));
        // The first day's award of the stand-in (1,000), then the lobby's level button opens the next-level info.
        out = last(Launcher.until(o -> o.startsWith("state 1 (") && o.contains("buttonBalanceText \"51,000\""), 30000, "tap Collect", "wait 3000"));
        assertTrue(out, out.startsWith("state 1 (LobbyState)"));
        assertTrue(out, out.contains("buttonBalanceText \"51,000\""));
        out = last(Launcher.run("tap buttonCurrentLevel", "wait 1000"));
        assertTrue(out, out.startsWith("state 29 (LevelProgressScreen)"));
        // Back leaves the app; started again on the same install, the guest is logged in again without being asked.
        Launcher.run("back", "wait 1000", "back", "back");
        out = Launcher.until(o -> o.contains("id/buttonClose"), 30000, "wait 3000")
                + Launcher.until(o -> o.startsWith("state 1 (") && o.contains("buttonBalanceText \"51,000\""), 30000, "tap buttonClose", "wait 5000");
        assertTrue(out, !out.contains("state 6 (LoginState)"));
        out = last(out);
        assertTrue(out, out.startsWith("state 1 (LobbyState)"));
        assertTrue(out, out.contains("buttonBalanceText \"51,000\""));
        // A level up: its bonus, the new max bet, then the game it unlocks, named, in the max bet popup's place; Download and play
        // returns to the lobby, which downloads the game and opens it.
        out = last(Launcher.until(o -> o.startsWith("state 13 ("), 30000, "level 2", "wait 3000"));
        assertTrue(out, out.startsWith("state 13 (LevelUpState)"));
        Launcher.run("tap Collect", "wait 2000");
        out = last(Launcher.until(o -> o.startsWith("state 12 ("), 30000, "tap buttonClose", "wait 2000"));
        assertTrue(out, out.startsWith("state 12 (GameDownloadState)"));
        assertTrue(out, out.contains("\"Download Lord of the Ocean ("));
        out = Launcher.until(o -> o.startsWith("state 14 (") && o.contains("LordOfTheOceanSlotApplet"), 60000, "tap Download and play", "wait 6000", "wait 6000");
        out = out.substring(out.lastIndexOf("\nstate ") + 1);
        assertTrue(out, out.startsWith("state 14 (SlotGameState)"));
        assertTrue(out, out.contains("LordOfTheOceanSlotApplet"));
    }

    @Test
    public void theNextDaysDailyBonusShowsItsPercentageOverTheBaseCredits() throws Exception {
        Launcher.toLobby();
        // A day later the restarted app offers the second day's bonus: twice the base credits, +100%.
        StandInServers.get().state.advanceClock(PlatformState.DAY);
        Launcher.run("back", "wait 1000", "back");
        String out = Launcher.until(o -> o.contains("id/buttonClose"), 30000, "wait 3000")
                + Launcher.until(o -> o.startsWith("state 9 (") && o.contains("\"Collect\""), 30000, "tap buttonClose", "wait 5000", "wait 3000");
        out = last(out);
        assertTrue(out, out.startsWith("state 9 (DailyBonusState)"));
        assertTrue(out, out.contains("\"+100%\""));
    }

    /** What the launcher printed after the last step. */
    private static String last(String out) {
        return out.substring(out.lastIndexOf("state "));
    }
}
