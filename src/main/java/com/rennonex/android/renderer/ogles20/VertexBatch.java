package com.rennonex.android.renderer.ogles20;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Collects indexed geometry drawn with one material, primitive type and vertex layout. All batches
 * share the same buffers, so geometry is drawn in the order it was added, and flushing any batch
 * draws everything pending. Vertices are x, y, then u, v, then r, g, b, a, as far as the layout
 * set by setVertexAttributes (1, 2 or 3) goes.
 */
public class VertexBatch {
    private static final int MAX_VERTICES = 8192;
    private static final int MAX_INDICES = 12288;
    private static final int[] FLOATS_PER_VERTEX = { 0, 2, 4, 8 };

    protected static final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(MAX_VERTICES * 8 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    protected static final ShortBuffer indexBuffer = ByteBuffer.allocateDirect(MAX_INDICES * 2)
            .order(ByteOrder.nativeOrder()).asShortBuffer();
    protected static int vertexCount;
    protected static int indexCount;

    private static Material material;
    private static PrimitiveType primitiveType = PrimitiveType.TRIANGLES;
    private static int attributes = 1;

    protected void setTexture(GlState glState, Material material) {
        if (material != VertexBatch.material) {
            flush(glState);
            VertexBatch.material = material;
        }
    }

    /**
     * Makes room for the given numbers of indices and vertices.
     */
    protected void reserve(GlState glState, int indices, int vertices) {
        if (indexCount + indices > MAX_INDICES || vertexCount + vertices > MAX_VERTICES) {
            flush(glState);
        }
    }

    protected void setPrimitiveType(GlState glState, PrimitiveType type) {
        if (type != primitiveType) {
            flush(glState);
            primitiveType = type;
        }
    }

    protected void setVertexAttributes(GlState glState, int attributeSets) {
        if (attributeSets != attributes) {
            flush(glState);
            attributes = attributeSets;
        }
    }

    public void flush(GlState glState) {
        if (indexCount > 0 && material != null) {
            material.apply(glState);
            glState.applyMatrices();
            int stride = FLOATS_PER_VERTEX[attributes] * 4;
            for (int a = 0; a < 3; a++) {
                if (a < attributes) {
                    vertexBuffer.position(a == 0 ? 0 : a * 2);
                    GLES20.glVertexAttribPointer(a, a == 2 ? 4 : 2, GLES20.GL_FLOAT, false, stride, vertexBuffer);
                    GLES20.glEnableVertexAttribArray(a);
                } else {
                    GLES20.glDisableVertexAttribArray(a);
                }
            }
            indexBuffer.position(0);
            GLES20.glDrawElements(primitiveType.glMode, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        }
        vertexBuffer.clear();
        indexBuffer.clear();
        vertexCount = 0;
        indexCount = 0;
    }
}
