package com.rennonex.android.base;

import com.rennonex.android.audio.SoundFileSizes;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sizes of audio files that the audio index does not list, counted from the file itself.
 */
public class FileSizeReader {
    public static SoundFileSizes.SizeEntry readAudioInfo(String path) throws IOException {
        InputStream in = AssetLoader.open(path, false);
        SoundFileSizes.SizeEntry entry = new SoundFileSizes.SizeEntry();
        try {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                entry.bytes += n;
            }
        } finally {
            in.close();
        }
        return entry;
    }
}
