package com.rennonex.mvc.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    private final List<MediaPlayer> created = new ArrayList<MediaPlayer>();

    private SoundPlayer newPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> created.add(mp));
        return new SoundPlayer(RuntimeEnvironment.getApplication(), new SoundLoader() {
            @Override
            public int getResourceId(int soundid) {
                return 1;
            }

            @Override
            public int loadInto(SoundPool soundPool, int soundid) {
                return 0;
            }
        }, null);
    }

    @Test
    public void startStreamAfterFinishedFadePlaysAtTheGivenVolume() throws Exception {
        SoundPlayer player = newPlayer();
        player.startStream(1, 1.0, 0.0, true);
        ShadowMediaPlayer shadow = shadowOf(created.get(0));
        shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.fadeStream(1, 1);
        for (int i = 0; i < 400 && shadow.getState() != ShadowMediaPlayer.State.STOPPED; i++) {
            Thread.sleep(50);
        }
        player.startStream(1, 1.0, 0.0, true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        assertEquals(1.0f, shadow.getLeftVolume(), 0f);
    }

    @Test
    public void stopStreamWhileFadingLeavesTheReleasedPlayerAlone() throws Exception {
        SoundPlayer player = newPlayer();
        player.startStream(1, 1.0, 0.0, true);
        ShadowMediaPlayer shadow = shadowOf(created.get(0));
        player.fadeStream(1, 1);
        Thread.sleep(50);
        player.stopStream(1);
        Thread.sleep(20);
        float volume = shadow.getLeftVolume();
        Thread.sleep(200);
        assertEquals(volume, shadow.getLeftVolume(), 0f);
    }
}
