package com.rennonex.android.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from the files AssetLoader finds.
 */
public class BitmapLoader {
    /**
     * Decodes and closes the stream; a null stream gives null.
     */
    public static Bitmap decodeStream(InputStream in, BitmapFactory.Options options) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        try {
            return decodeStream(AssetLoader.open2(path, false), null);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A width or height below 1 keeps the bitmap's own size.
     */
    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        Bitmap bitmap = loadBitmap(path);
        if (bitmap == null || width < 1 || height < 1
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaled;
    }
}
