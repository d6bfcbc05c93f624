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

/** The delete job: a downloaded game, long-pressed in the lobby and deleted, asks to be downloaded again. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDeleteJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void aDeletedGameAsksToBeDownloadedAgain() throws Exception {
        Launcher.toLobby();
        Launcher.run("tap game_icon_border#2", "tap Download and play", "wait 5000", "wait 5000", "back", "back", "wait 3000");
        String out = Launcher.run("hold game_icon_border#2");
        assertTrue(out, out.contains("state 46 (ConfirmDeleteState)"));
        out = Launcher.run("tap Delete", "wait 500", "tap game_icon_border#2");
        assertTrue(out, out.substring(out.lastIndexOf("state ")).startsWith("state 20 (DownloadState)"));
        assertTrue(out, out.contains("downloadTitle \"Download game\""));
    }
}
