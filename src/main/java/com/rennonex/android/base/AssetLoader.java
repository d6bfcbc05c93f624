/*
 * Resolves a game file path against two sources in a fixed order. Files held by StorageManager
 * come first, checked with exists2 on the path without its leading slash. The application assets
 * come second, through assetPath, which prefers a copy under the language folder when that asset
 * opens. init must run before any other call, since it sets the static AssetManager and language
 * string and also constructs a StorageManager with the context. open, open2 and readString follow
 * this order; openFd2 reads only assets and getFileDescriptor only storage.
 */
package com.rennonex.android.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.rennonex.android.base.storage.StorageManager;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens game files from the downloaded package storage, else from the application assets, where a
 * copy under the current language folder wins over the common one.
 */
public class AssetLoader {
    private static AssetManager assets;
    private static String language;

    public static void init(Context context, int languageResId) {
        new StorageManager(context);
        assets = context.getAssets();
        language = context.getString(languageResId);
    }

    private static String relative(String path) {
        // Strips one leading slash, so "/ui/a.png" and "ui/a.png" name the same file.
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static boolean inAssets(String path) {
        try {
            // Opening and closing at once is the existence test; any IOException, a missing file
            // included, counts as absent.
            assets.open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String assetPath(String path) {
        path = relative(path);
        String localized = language + "/" + path;
        // Example: with language "en", "/ui/logo.png" becomes "en/ui/logo.png" if that asset
        // opens, else "ui/logo.png". A null language skips the lookup.
        return language != null && inAssets(localized) ? localized : path;
    }

    public static boolean exists(String path) {
        return StorageManager.exists2(relative(path)) || inAssets(assetPath(path));
    }

    /**
     * @param assetsOnly skips the downloaded package storage
     */
    public static InputStream open(String path, boolean assetsOnly) throws IOException {
        // Downloaded files win over assets of the same name unless assetsOnly is set.
        if (!assetsOnly && StorageManager.exists2(relative(path))) {
            return StorageManager.openInputStream(relative(path));
        }
        return assets.open(assetPath(path));
    }

    /**
     * As open, buffered, and null when the file cannot be opened.
     */
    public static InputStream open2(String path, boolean assetsOnly) {
        try {
            return new BufferedInputStream(open(path, assetsOnly));
        } catch (IOException e) {
            return null;
        }
    }

    public static FileInputStream getFileDescriptor(String name) throws IOException {
        return StorageManager.openFileDescriptor(relative(name));
    }

    public static AssetFileDescriptor openFd2(String name) throws IOException {
        return assets.openFd(assetPath(name));
    }

    /**
     * Returns null when the file cannot be read.
     */
    public static String readString(String path) {
        try {
            InputStream in = open(path, false);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 only at end of stream; each chunk of up to 4096 bytes is
                // appended as it arrives.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Closed in finally so the stream is released even when reading fails; the
                // IOException then becomes a null result.
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
