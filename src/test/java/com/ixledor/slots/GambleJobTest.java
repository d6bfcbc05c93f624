package com.ixledor.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixledor.launcher.Launcher;
import com.ixledor.standin.SlotRounds;
import com.ixledor.standin.StandInServers;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The gamble job: after a win the game offers the gamble, its gamble button opens the red/black screen, a pick goes to
 * the stand-in, whose card doubles the win or loses it; a doubled win is collected into the balance, a lost one is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GambleJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void aWinIsGambledDoubledAndCollectedThenGambledAndLost() throws Exception {
        Launcher.toLobby();
        String out = Launcher.until(Launcher::idle, 60000, "tap game_icon_border#2", "tap Download and play", "wait 5000", "wait 8000");
        assertTrue(out, Launcher.idle(out));

        // A line win (five F on the first line): the game waits with the gamble offered.
        long before = Launcher.amount(Launcher.run("lineup F", "gltap startButtonId", "wait 1000"), "creditsLabelId");
        out = Launcher.until(o -> o.contains("client state BeforeGambleState"), 30000, "wait 6000");
        assertTrue(out, out.contains("client state BeforeGambleState"));
        long win = Launcher.amount(out, "betLabelId");
        assertTrue(out, win > 0);

        // The gamble button opens the red/black screen with the win; red on a heart doubles it.
        out = Launcher.until(o -> o.contains("client state ClientStateGamble, screen GuiStateGambleScreenOpen"), 30000, "gltap gambleButtonId", "wait 2000");
        assertTrue(out, out.contains("client state ClientStateGamble, screen GuiStateGambleScreenOpen"));
        assertEquals(out, win, Launcher.amount(out, "LEFT_CAPTION_SLOT_ID"));
        SlotRounds.nextCard = 'h';
        // The doubled win is over the gamble limit: the screen offers collect only.
        out = Launcher.until(o -> o.contains("screen GuiStateGambleScreenOpen") && o.contains("betLabelId \"")
                && Launcher.amount(o, "betLabelId") == 2 * win, 30000, "gltap RED_BUTTON_ID", "wait 3000");
        assertTrue(out, out.contains("screen GuiStateGambleScreenOpen"));
        assertEquals(out, 2 * win, Launcher.amount(out, "betLabelId"));
        assertEquals(out, before, Launcher.amount(out, "creditsLabelId"));

        // Collect: the doubled win goes into the balance and the game is back at idle.
        out = Launcher.until(Launcher::idle, 30000, "gltap collectButtonId", "wait 8000");
        assertTrue(out, out.contains("client state ChangeBetState") || out.contains("client state BeforeSpinState"));
        assertEquals(out, before + 2 * win, Launcher.amount(out, "creditsLabelId"));

        // Another win gambled: red on a club loses it; the game is back at idle with the balance after the bet.
        before = Launcher.amount(Launcher.run("lineup F", "gltap startButtonId", "wait 1000"), "creditsLabelId");
        Launcher.until(o -> o.contains("client state BeforeGambleState"), 30000, "wait 6000");
        out = Launcher.until(o -> o.contains("client state ClientStateGamble, screen GuiStateGambleScreenOpen"), 30000, "gltap gambleButtonId", "wait 2000");
        assertTrue(out, out.contains("screen GuiStateGambleScreenOpen"));
        SlotRounds.nextCard = 'c';
        out = Launcher.until(o -> o.contains("screen GambleShowLostState"), 10000, "gltap RED_BUTTON_ID", "wait 1000");
        assertTrue(out, out.contains("screen GambleShowLostState"));
        out = Launcher.until(Launcher::idle, 30000, "wait 3000");
        assertTrue(out, out.contains("client state BeforeSpinState") || out.contains("client state ChangeBetState"));
        assertEquals(out, before, Launcher.amount(out, "creditsLabelId"));

        // A win over the gamble limit (five D, the dearest symbol): no gamble, collect takes the win and start spins again.
        out = Launcher.run("lineup D", "gltap startButtonId", "wait 1000");
        before = Launcher.amount(out, "creditsLabelId");
        out = Launcher.until(o -> o.contains("client state BeforeGambleState"), 30000, "wait 6000");
        assertTrue(out, out.contains("client state BeforeGambleState"));
        long overLimit = Launcher.amount(out, "betLabelId");
        out = Launcher.until(Launcher::idle, 30000, "gltap collectButtonId");
        assertEquals(out, before + overLimit, Launcher.amount(out, "creditsLabelId"));
        out = Launcher.until(Launcher::atRest, 30000, "gltap startButtonId", "wait 1000");
        assertTrue(out, out.contains("client state ClientStateSpinning") && Launcher.atRest(out));
        if (out.substring(out.lastIndexOf("client state")).startsWith("client state BeforeGambleState"))
            Launcher.run("gltap collectButtonId", "wait 3000"); // a random win waits for collect

        out = Launcher.until(o -> o.startsWith("state 1 ("), 30000, "back", "wait 3000");
        assertTrue(out, out.contains("state 1 (LobbyState)"));
    }
}
