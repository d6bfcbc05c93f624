package com.ixledor.slots;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixledor.launcher.Launcher;
import com.ixledor.standin.StandInServers;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What a player does around the rounds of a game: its menu's sound switch, the paytable opened, a page turned and
 * closed, the in-game settings, autoplay started, left to spin and stopped, and leaving the game to the lobby with
 * the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameMenuJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void paytableAutoplayAndTheGameMenuLeadBackToTheLobby() throws Exception {
        Launcher.toLobby();
        String out = Launcher.until(Launcher::idle, 60000, "tap game_icon_border#2", "tap Download and play", "wait 5000", "wait 8000");
        assertTrue(out, Launcher.idle(out));

        // The game's menu is open before the first spin: its sound switch mutes the game's sound player; back closes it.
        assertTrue(gameSoundOn());
        Launcher.run("gltap SOUND_OFF_BUTTON", "wait 300");
        assertFalse(gameSoundOn());
        out = Launcher.run("back");
        assertTrue(out, out.contains("state 14 (SlotGameState)"));

        // The console's paytable button opens the paytable on its first page (the symbols' wins); the console's
        // next-page button turns to the next page; back closes it.
        out = Launcher.run("gltap infoButtonId", "wait 2000");
        assertTrue(out, out.contains("client state ClientStatePaytable, screen PaytableOpenState") && out.contains("SymbolWinText"));
        out = Launcher.run("gltap slotIdQ", "wait 2000");
        assertTrue(out, out.contains("client state ClientStatePaytable") && !out.contains("SymbolWinText"));
        Launcher.run("back");
        out = Launcher.run("wait 2000");
        assertFalse(out, out.contains("ClientStatePaytable"));

        // The app's menu button over the game opens the in-game settings; they close back to the game.
        out = Launcher.run("tap buttonGameMenu");
        assertTrue(out, out.contains("state 25 (SettingsScreen)") && out.contains("checkboxSound"));
        out = Launcher.run("tap buttonClose");
        assertTrue(out, out.contains("state 14 (SlotGameState)"));

        // Autoplay: one tap, then the game spins on by itself. Its first spin wins (lineup F): the win is collected
        // into the balance and autoplay spins on.
        long before = Launcher.amount(Launcher.run("wait 100"), "creditsLabelId");
        Launcher.run("lineup F", "gltap autoplayButtonId", "wait 3000");
        out = Launcher.until(o -> Launcher.amount(o, "creditsLabelId") > before, 30000, "wait 5000");
        long won = Launcher.amount(out, "creditsLabelId");
        assertTrue(before + " -> " + won, won > before);
        // The reels turn again by themselves (a random round may win too).
        boolean spinning = false;
        for (int i = 0; i < 10 && !spinning; i++)
            spinning = (out = Launcher.run("wait 1000")).contains("client state ClientStateSpinning");
        assertTrue(out, spinning);

        // The autostop button the console shows while autoplay runs stops it: the round in play ends, then the game
        // rests before the next spin and the balance stays.
        out = Launcher.until(Launcher::atRest, 30000, "gltap autostopButtonId", "wait 6000");
        if (out.substring(out.lastIndexOf("client state")).startsWith("client state BeforeGambleState"))
            Launcher.until(Launcher::idle, 30000, "gltap collectButtonId", "wait 4000"); // a random win of the last round waits for collect
        long stopped = Launcher.amount(Launcher.run("wait 100"), "creditsLabelId");
        out = Launcher.run("wait 5000");
        assertTrue(out, out.contains("client state BeforeSpinState") && Launcher.amount(out, "creditsLabelId") == stopped);

        // The game's close button leaves it: the lobby shows the balance the game ended with.
        long last = Launcher.amount(Launcher.run("tap buttonGameClose"), "creditsLabelId");
        out = Launcher.until(o -> o.startsWith("state 1 (") && o.contains("buttonBalanceText \"" + String.format(java.util.Locale.US, "%,d", last) + "\""),
                30000, "wait 3000");
        assertTrue(out, out.contains("state 1 (LobbyState)"));
        assertTrue(out, out.contains("buttonBalanceText \"" + String.format(java.util.Locale.US, "%,d", last) + "\""));
    }

    /** Whether the game's sound player (the applet's SoundPlayer) plays, read as a tester would. */
    private static boolean gameSoundOn() throws Exception {
        Object app = Class.forName("com.ixledor.slots.GtcApp").getMethod("getInstance").invoke(null);
        Object state = app.getClass().getMethod("getStateManager").invoke(app);
        state = state.getClass().getMethod("getCurrent").invoke(state);
        Object applet = field(state, "gameApplet");
        Object player = applet.getClass().getMethod("getAssets").invoke(applet);
        return (Boolean) player.getClass().getMethod("isEnabled").invoke(player);
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
