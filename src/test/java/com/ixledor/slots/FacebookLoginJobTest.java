package com.ixledor.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * The Facebook login job from the welcome screen: the stand-in's dialog, a cancel that returns, then a login that reaches the lobby;
 * logged in, Send with no friend chosen does nothing (disabled), gifts sent to two friends reach the platform and the app stays
 * logged in, back in the lobby.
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
        String out = Launcher.run("wait 3000", "tap buttonClose", "tap buttonAccept", "tap Connect", "tap Cancel", "tap OK");
        assertTrue(out, lastState(out).startsWith("state 6 (LoginState)"));
        out = Launcher.run("tap Connect", "tap Continue as Stand-in User", "wait 5000", "wait 1000");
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

        out = Launcher.run("tap Collect", "wait 3000", "tap Collect", "wait 3000", "tap Collect", "wait 3000",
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
    }

    private static String lastState(String out) {
        return out.substring(out.lastIndexOf("state "));
    }
}
