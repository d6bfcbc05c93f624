/*
 * Maps each primitive kind to the GLES20 mode that flush passes to glDrawElements.
 */
package com.rennonex.android.renderer.ogles20;

import android.opengl.GLES20;

public enum PrimitiveType {
    TRIANGLES(GLES20.GL_TRIANGLES),
    LINES(GLES20.GL_LINES);

    public final int glMode;

    PrimitiveType(int glMode) {
        this.glMode = glMode;
    }
}
