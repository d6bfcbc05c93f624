package com.rennonex.android.renderer.ogles20;

import java.util.EnumMap;

/**
 * The names under which shaders declare the inputs the renderer sets.
 */
public class ShaderSource {
    /**
     * TEXTURE_0 and TEXTURE_1 must stay next to each other.
     */
    public enum Uniform {
        MVP, COLOR, ALPHA, TEXTURE_0, TEXTURE_1, TEXTURE_WIDTH, SOURCE_RECT, COLOR_MATRIX, COLOR_OFFSET
    }

    public static final EnumMap<Uniform, String> uniformNames = new EnumMap<Uniform, String>(Uniform.class);

    /**
     * Attributes, bound at locations 0, 1 and 2.
     */
    public static final String[] attributeNames = { "a_position", "a_texCoord", "a_color" };

    static {
        String[] names = { "u_mvp", "u_color", "u_alpha", "u_texture0", "u_texture1", "u_textureWidth",
                "u_sourceRect", "u_colorMatrix", "u_colorOffset" };
        for (Uniform u : Uniform.values()) {
            uniformNames.put(u, names[u.ordinal()]);
        }
    }
}
