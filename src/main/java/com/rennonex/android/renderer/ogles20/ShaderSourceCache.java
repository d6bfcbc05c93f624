package com.rennonex.android.renderer.ogles20;

import com.rennonex.android.base.AssetLoader;

import java.util.HashMap;

/**
 * Shader source texts read once from the game files, by file name.
 */
public class ShaderSourceCache {
    private static final HashMap<String, String> sources = new HashMap<String, String>();

    public static synchronized void load(String name) {
        if (name != null && !sources.containsKey(name)) {
            sources.put(name, AssetLoader.readString(name));
        }
    }

    /**
     * Throws when the file could not be read.
     */
    public static synchronized String get(String name) {
        load(name);
        String source = sources.get(name);
        if (source == null) {
            throw new IllegalArgumentException("shader source not found: " + name);
        }
        return source;
    }
}
