/*
 * Wraps the GLES20 calls a canvas makes: a projection matrix, a 64-deep stack of model matrices,
 * and the uniform locations of the program last passed to useProgram. Drawing code pushes and
 * transforms the top matrix, selects a program, then calls applyMatrices and the setUniform
 * methods. These write only the uniforms that program has, so useProgram must come before them.
 * Matrix changes reach GL only when applyMatrices runs again. Programs and their locations come
 * from ShaderProgramCache; releaseAll clears it and the material caches.
 */
package com.rennonex.android.renderer.ogles20;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.rennonex.android.renderer.ogles20.ShaderSource.Uniform;
import com.rennonex.ui.widget.ColorTransform;

/**
 * The GL state of one canvas: projection, a stack of model matrices, the current program with its
 * uniforms, blending and texture bindings. Must be used on the GL thread.
 */
public class GlState {
    /**
     * Static, so one lock serves every GlState instance.
     */
    private static final Object lock = new Object();

    private final float[] projection = new float[16];
    /**
     * Level 0 starts as identity; depth indexes the current top.
     */
    private final float[][] modelStack = new float[64][16];
    private int depth;
    /**
     * Scratch for products, shared by applyMatrices and multiplyModel, so it holds nothing between
     * calls.
     */
    private final float[] temp = new float[16];
    /**
     * Null until the first useProgram, and until then every uniform reads as missing (-1).
     */
    private int[] uniforms;
    /**
     * Holds 0 until queryMaxTextureSize runs with a current GL context.
     */
    private final int[] maxTextureSize = new int[1];

    public GlState(Context context, GLSurfaceView view) {
        Matrix.setIdentityM(projection, 0);
        Matrix.setIdentityM(modelStack[0], 0);
    }

    /**
     * The lock held while a frame is drawn and while GL resources change.
     */
    public static Object getLock() {
        return lock;
    }

    public static void releaseAll() {
        ShaderProgramCache.releaseAll();
        Material.clearCaches();
    }

    public void queryMaxTextureSize() {
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
    }

    public boolean isDepthTestEnabled() {
        return GLES20.glIsEnabled(GLES20.GL_DEPTH_TEST);
    }

    // ---- matrices

    public float[] getCurrentMatrix() {
        return modelStack[depth];
    }

    public void pushMatrix() {
        // Throws once all 64 levels are in use, so at most 63 pushes can be outstanding.
        if (depth + 1 == modelStack.length) {
            throw new RuntimeException("GL matrix stack overflow");
        }
        // The new level starts as a copy of the old one, so transforms made after a push are
        // undone by the matching pop.
        System.arraycopy(modelStack[depth], 0, modelStack[depth + 1], 0, 16);
        depth++;
    }

    public void popMatrix() {
        if (depth == 0) {
            throw new RuntimeException("GL matrix stack underflow");
        }
        // The popped level keeps its values until the next push overwrites it.
        depth--;
    }

    public void translate(float x, float y, float z) {
        Matrix.translateM(modelStack[depth], 0, x, y, z);
    }

    public void scale(float x, float y) {
        Matrix.scaleM(modelStack[depth], 0, x, y, 1);
    }

    public void multiplyModel(float[] matrix) {
        // Post-multiplies, so the given matrix acts on vertices before the existing transforms.
        // multiplyMM's result must not overlap its inputs, hence temp and then a copy.
        Matrix.multiplyMM(temp, 0, modelStack[depth], 0, matrix, 0);
        System.arraycopy(temp, 0, modelStack[depth], 0, 16);
    }

    public void ortho(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(projection, 0, left, right, bottom, top, near, far);
    }

    public void loadProjection(float[] matrix) {
        System.arraycopy(matrix, 0, projection, 0, 16);
    }

    /**
     * Hands projection times model to the current program.
     */
    public void applyMatrices() {
        if (hasUniform(Uniform.MVP)) {
            // Projection times model, so the model transform is applied to vertices first.
            Matrix.multiplyMM(temp, 0, projection, 0, modelStack[depth], 0);
            GLES20.glUniformMatrix4fv(getUniformLocation(Uniform.MVP), 1, false, temp, 0);
        }
    }

    // ---- programs and uniforms

    public int linkProgram(String vertexShader, String fragmentShader) {
        return ShaderProgramCache.get(vertexShader, fragmentShader);
    }

    public void useProgram(int program) {
        GLES20.glUseProgram(program);
        uniforms = ShaderProgramCache.getUniformLocations(program);
    }

    public int getUniformLocation(Uniform uniform) {
        // Indexed by enum ordinal, so the location array must follow the order in which Uniform
        // declares its values.
        return uniforms == null ? -1 : uniforms[uniform.ordinal()];
    }

    public boolean hasUniform(Uniform uniform) {
        return getUniformLocation(uniform) != -1;
    }

    public void setUniform1f(Uniform uniform, float a) {
        // A uniform the current program lacks is skipped.
        if (hasUniform(uniform)) GLES20.glUniform1f(getUniformLocation(uniform), a);
    }

    public void setUniform2f(Uniform uniform, float a, float b) {
        if (hasUniform(uniform)) GLES20.glUniform2f(getUniformLocation(uniform), a, b);
    }

    public void setUniform3f(Uniform uniform, float a, float b, float c) {
        if (hasUniform(uniform)) GLES20.glUniform3f(getUniformLocation(uniform), a, b, c);
    }

    public void setUniform4f(Uniform uniform, float a, float b, float c, float d) {
        if (hasUniform(uniform)) GLES20.glUniform4f(getUniformLocation(uniform), a, b, c, d);
    }

    /**
     * argb as r, g, b, a in 0..1.
     */
    public void setUniformColor(Uniform uniform, int argb) {
        // Example: 0x80FF0000 gives r 1, g 0, b 0 and a 128/255, about 0.502.
        setUniform4f(uniform, ((argb >> 16) & 255) / 255f, ((argb >> 8) & 255) / 255f, (argb & 255) / 255f,
                ((argb >>> 24) & 255) / 255f);
    }

    /**
     * The tint as a 3x3 color matrix (factors in percent) and an offset (0..255); null is no tint.
     */
    public void setColorMatrix(ColorTransform ct) {
        if (hasUniform(Uniform.COLOR_MATRIX)) {
            // Factors are percentages, so a redFromRed of 50 becomes 0.5. With transpose false, GL
            // reads each group of three as one column: the contributions of one source channel.
            float[] m = ct == null ? new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 } : new float[] {
                    ct.getRedFromRed() / 100f, ct.getGreenFromRed() / 100f, ct.getBlueFromRed() / 100f,
                    ct.getRedFromGreen() / 100f, ct.getGreenFromGreen() / 100f, ct.getBlueFromGreen() / 100f,
                    ct.getRedFromBlue() / 100f, ct.getGreenFromBlue() / 100f, ct.getBlueFromBlue() / 100f };
            GLES20.glUniformMatrix3fv(getUniformLocation(Uniform.COLOR_MATRIX), 1, false, m, 0);
        }
        // The offset is set apart from the matrix, so a program with only COLOR_OFFSET still gets
        // it; an offset of 255 maps to 1.0.
        if (ct == null) {
            setUniform3f(Uniform.COLOR_OFFSET, 0, 0, 0);
        } else {
            setUniform3f(Uniform.COLOR_OFFSET, ct.getRedOffset() / 255f, ct.getGreenOffset() / 255f, ct.getBlueOffset() / 255f);
        }
    }

    // ---- fixed state

    public void setBlend(boolean enabled) {
        if (enabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
        } else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    public void setBlendFunc(int src, int dst) {
        GLES20.glBlendFunc(src, dst);
    }

    /**
     * unit is GL_TEXTURE0 + n.
     */
    public void bindTexture(int unit, int textureId) {
        // The unit must be made active first, because glBindTexture binds to whichever unit is
        // active.
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    }
}
