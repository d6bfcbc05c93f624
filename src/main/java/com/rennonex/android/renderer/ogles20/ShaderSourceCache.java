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
            String source = AssetLoader.readString(name);
            if (source == null) {
                throw new IllegalArgumentException("shader source not found: " + name);
            }
            sources.put(name, source);
        }
    }

    public static synchronized String get(String name) {
        load(name);
        return sources.get(name);
    }
}
