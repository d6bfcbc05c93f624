/*
 * Takes up every sound channel of MpSoundPlayer, then starts a sound and checks that each
 * MediaPlayer created during that start ends released (Robolectric's END state).
 */
package com.rennonex.android.audio.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;

import com.rennonex.android.audio.AudioBackend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MpSoundPlayerTest {

    @Test
    public void startRangeWithEveryChannelInUseLeavesNoPlayerUnreleased() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MpSoundPlayer player = new MpSoundPlayer(ctx, true, AudioBackend.AudioType.MEDIAPLAYER, null);
        // field.get(null) reads a static list, shared by every MpSoundPlayer; giving each entry
        // its own player leaves no channel free.
        Field field = MpSoundPlayer.class.getDeclaredField("channels");
        field.setAccessible(true);
        for (SoundChannel sc : (List<SoundChannel>) field.get(null)) {
            sc.setup(ctx, new MediaPlayer(), new MpSound(null), 100, 0, 0, 0, -1);
        }
        List<MediaPlayer> created = new ArrayList<MediaPlayer>();
        // Only players created from here on are checked; if startRange creates none, the loop
        // passes with nothing to check.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> created.add(mp));
        player.startRange(new MpSound(null), 0, 0, -1, 100, 0);
        for (MediaPlayer mp : created) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        }
    }
}
