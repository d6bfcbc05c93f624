/*
 * Builds an ImageInfo for one image by decoding only its header bounds through BitmapLoader. It
 * then applies flags from a sidecar file named after the image plus ".info". Both the image and
 * the sidecar are looked up as given first, then under the directory name.
 */
package com.rennonex.android.base;

import android.graphics.BitmapFactory;

import com.rennonex.android.base.ImageInfoList.ImageInfo;
import com.rennonex.core.Pair2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Image info for files missing from the index: the size from the image header, flags from an
 * optional "<file>.info" line beside it.
 */
public class ImageInfoLoader {

    /**
     * Null when the image cannot be read.
     */
    public static ImageInfo loadImageInfo(String path, String dirName) {
        // dirName is prefixed only when the path as given is missing.
        if (!AssetLoader.exists(path) && dirName != null) {
            path = dirName + "/" + ImageInfoList.relative(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try {
            BitmapLoader.decodeStream(AssetLoader.open2(path, false), options);
        } catch (IOException e) {
            return null;
        }
        // A missing file or undecodable header leaves outWidth not positive, so only readable
        // images get an info.
        if (options.outWidth <= 0) {
            return null;
        }
        ImageInfo info = new ImageInfo();
        info.size = new Pair2(options.outWidth, options.outHeight);
        applyOverrides(dirName, info, path);
        return info;
    }

    public static void applyOverrides(String cacheName, ImageInfo info, String filename) {
        String sidecar = filename + ".info";
        if (!AssetLoader.exists(sidecar) && cacheName != null) {
            sidecar = cacheName + "/" + ImageInfoList.relative(sidecar);
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(AssetLoader.open(sidecar, false)));
            String line;
            try {
                line = reader.readLine();
            } finally {
                reader.close();
            }
            if (line != null) {
                // Only the first line is read, and every word in it is a flag, hence the start
                // index 0.
                info.setFlags(line.trim().split("\\s+"), 0);
            }
        } catch (IOException e) {
            // no overrides for this image
        }
    }
}
