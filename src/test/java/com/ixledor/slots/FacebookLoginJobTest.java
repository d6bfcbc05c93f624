package com.ixledor.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixledor.launcher.Launcher;
import com.ixledor.standin.PlatformState;
import com.ixledor.standin.StandInServers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Facebook login job from the welcome screen: the stand-in's dialog, a cancel that returns, then a login that reaches the lobby;
 * logged in, Send with no friend chosen does nothing (disabled), gifts sent to two friends reach the platform and the app
 * stays logged in, back in the lobby; after Log out in the settings a login lists the friends again. A guest who has played and logs in with Facebook is asked to merge; Yes takes the
 * guest's coins along.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookLoginJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void aWelcomeScreenLoginReachesTheLobbyAsTheFacebookUserWithItsConnectBonus() throws Exception {
        String out = Launcher.until(o -> o.contains("id/buttonClose"), 30000, "wait 3000")
                + Launcher.run("tap buttonClose", "tap buttonAccept", "tap Connect", "tap Cancel", "tap OK");
        assertTrue(out, lastState(out).startsWith("state 6 (LoginState)"));
        out = Launcher.until(o -> o.startsWith("state 10 ("), 30000, "tap Connect", "tap Continue as Stand-in User", "wait 5000", "wait 1000");
        // The lobby, whose start-up steps offer the welcome bonus.
        assertTrue(out, lastState(out).startsWith("state 10 (WelcomeBonusDialog)"));
        PlatformState state = StandInServers.get().state;
        synchronized (state) {
            PlatformState.User u = state.userByFacebookId("100001");
            assertNotNull(u);
            assertEquals("connected", u.fbState);
            boolean connectBonus = false;
            for (PlatformState.Bonus b : state.bonuses)
                connectBonus |= b.userId == u.id && b.type.equals("facebook_connect");
            assertTrue(connectBonus);
        }

        out = Launcher.until(o -> o.startsWith("state 1 ("), 30000, "tap Collect", "wait 3000", "tap Collect", "wait 3000", "tap Collect", "wait 3000",
                "tap buttonGifts", "tap Send gifts", "tap sendInviteButton", "tap checkboxFriendsInvite#1", "tap checkboxFriendsInvite#2",
                "tap sendInviteButton", "wait 3000");
        assertTrue(out, lastState(out).startsWith("state 1 (LobbyState)"));
        synchronized (state) {
            PlatformState.User u = state.userByFacebookId("100001");
            for (String friend : new String[] {"100002", "100003"}) {
                boolean posted = false;
                for (PlatformState.FacebookRequest r : state.facebookRequests)
                    posted |= r.senderId == u.id && r.type.equals("gift") && r.facebookId.equals(friend);
                boolean giftBonus = false;
                for (PlatformState.Bonus b : state.bonuses)
                    giftBonus |= b.userId == state.userByFacebookId(friend).id && b.type.equals("gift") && b.value == u.id;
                assertTrue(friend, posted && giftBonus);
            }
        }

        // Log out in the settings, then a login again: the profile is connected again and Send gifts lists the friends.
        Launcher.until(o -> o.contains("\"Connect with Facebook\""), 30000, "tap buttonSettings", "tap Log out", "wait 3000");
        Launcher.until(o -> o.contains("id/buttonClose"), 30000, "tap Connect with Facebook", "tap Continue as Stand-in User", "wait 5000");
        out = Launcher.until(o -> o.contains("id/name \"Gina\""), 30000, "tap buttonClose", "tap buttonGifts", "tap Send gifts");
        for (String name : new String[] {"Ella", "Finn", "Gina"})
            assertTrue(name + "\n" + out, lastState(out).contains("id/name \"" + name + "\""));
    }

    @Test
    public void aGuestWhoHasPlayedIsAskedToMergeAndYesTakesItsCoinsAlong() throws Exception {
        Launcher.toLobby();
        PlatformState state = StandInServers.get().state;
        PlatformState.Device device;
        PlatformState.User guest;
        long guestCredits;
        synchronized (state) {
            device = new ArrayList<PlatformState.Device>(state.devices.values()).get(state.devices.size() - 1);
            guest = state.users.get(device.userId);
            // The stand-in's "played": the guest has opened a game session.
            state.openGameSession(guest, state.games.get(0));
            guestCredits = guest.credits;
        }
        String out = Launcher.until(o -> o.startsWith("state 28 (") && o.contains("\"Merge accounts\""), 30000,
                "tap buttonSettings", "tap Connect with Facebook", "tap Continue as Stand-in User", "wait 5000");
        assertTrue(out, lastState(out).startsWith("state 28 (AccountSwitchState)") && lastState(out).contains("\"Merge accounts\""));

        long fbCredits;
        synchronized (state) {
            fbCredits = state.userByFacebookId("100001").credits;
        }
        out = Launcher.until(o -> o.contains(String.format(Locale.US, "buttonBalanceText \"%,d\"", fbCredits + guestCredits)), 30000, "tap Yes", "wait 3000");
        synchronized (state) {
            PlatformState.User u = state.userByFacebookId("100001");
            assertEquals(fbCredits + guestCredits, u.credits);
            assertEquals(0, guest.credits);
            assertEquals(u.id, device.userId);
            assertTrue(out, lastState(out).contains(String.format(Locale.US, "buttonBalanceText \"%,d\"", u.credits)));
        }
    }

    private static String lastState(String out) {
        return out.substring(out.lastIndexOf("state "));
    }
}
