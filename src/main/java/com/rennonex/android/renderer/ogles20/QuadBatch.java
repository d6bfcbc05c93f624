/*
 * Adds axis-aligned rectangles to the shared VertexBatch buffers as two indexed triangles, with
 * texture coordinates when a uv rectangle is given.
 */
package com.rennonex.android.renderer.ogles20;

import com.rennonex.android.base.gfx.RectF;

/**
 * Rectangles as two triangles, plain or with texture coordinates.
 */
public class QuadBatch extends VertexBatch {

    public void drawRect(GlState glState, RectF dst, Material material) {
        addQuad(glState, dst, null, material);
    }

    public void drawQuad(GlState glState, RectF dst, RectF uvs, Material material) {
        addQuad(glState, dst, uvs, material);
    }

    private void addQuad(GlState glState, RectF dst, RectF uvs, Material material) {
        setTexture(glState, material);
        reserve(glState, 6, 4);
        setPrimitiveType(glState, PrimitiveType.TRIANGLES);
        setVertexAttributes(glState, uvs == null ? 1 : 2);

        // This is read after the calls above, which may flush and reset vertexCount. The indices
        // (i, i+1, i+2) and (i+2, i+1, i+3) cover top-left, top-right, bottom-left, then
        // bottom-left, top-right, bottom-right.
        short i = (short) vertexCount;
        indexBuffer.put(i).put((short) (i + 1)).put((short) (i + 2));
        indexBuffer.put((short) (i + 2)).put((short) (i + 1)).put((short) (i + 3));
        vertex(dst.left, dst.top, uvs, 0);
        vertex(dst.right, dst.top, uvs, 1);
        vertex(dst.left, dst.bottom, uvs, 2);
        vertex(dst.right, dst.bottom, uvs, 3);
        indexCount += 6;
        vertexCount += 4;
    }

    /**
     * corner: 0 top left, 1 top right, 2 bottom left, 3 bottom right.
     */
    private void vertex(float x, float y, RectF uvs, int corner) {
        vertexBuffer.put(x).put(y);
        if (uvs != null) {
            // Bit 0 picks the column and corner < 2 picks the row, so corner 2 gets uvs.left and
            // uvs.bottom.
            vertexBuffer.put((corner & 1) == 0 ? uvs.left : uvs.right);
            vertexBuffer.put(corner < 2 ? uvs.top : uvs.bottom);
        }
    }
}
