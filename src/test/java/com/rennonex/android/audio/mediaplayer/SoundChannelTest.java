/*
 * Sets a channel's data source from a file under StorageManager's root and checks, through the
 * process's /proc/self/fd links, that no descriptor on that file is left open afterwards.
 */
package com.rennonex.android.audio.mediaplayer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.MediaPlayer;

import com.rennonex.android.base.storage.StorageManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundChannelTest {

    @Test
    public void setDataSourceFromStorageKeepsNoDescriptorOpen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        new StorageManager(ctx);
        File file = new File(StorageManager.getRoot(), "sound.ogg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        // Every source gets empty media info, so the shadow player accepts the three-byte file,
        // which holds no real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SoundChannel channel = new SoundChannel();
        channel.setup(ctx, new MediaPlayer(), new MpSound(null), 100, 0, 0, 0, -1);
        channel.setDataSource("sound.ogg");
        // toRealPath resolves any symbolic links in the path, so it can match the targets that the
        // descriptor links read back.
        assertEquals(0, openDescriptors(file.toPath().toRealPath()));
    }

    /** The process's open descriptors (/proc/self/fd) that point at the given file. */
    private static long openDescriptors(Path file) throws IOException {
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(file);
                } catch (IOException e) {
                    // A descriptor that closes while the list is walked, or whose link can't be
                    // read, counts as not pointing at the file.
                    return false;
                }
            }).count();
        }
    }
}
