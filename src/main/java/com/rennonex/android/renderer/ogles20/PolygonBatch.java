/*
 * Appends convex polygons, triangle strips and triangle lists to the shared VertexBatch buffers as
 * indexed TRIANGLES. Each public method first calls begin, which may flush pending geometry. It
 * then reads vertexCount as its base index, writes indices and vertex floats, and advances the
 * shared counters.
 */
package com.rennonex.android.renderer.ogles20;

import com.rennonex.android.renderer.Vertex2D;

import java.util.ArrayList;

/**
 * Convex polygons, triangle lists and triangle strips.
 */
public class PolygonBatch extends VertexBatch {

    /**
     * Each of these four calls may flush and reset vertexCount to 0 when the material, primitive
     * type or layout changes or space runs out, so callers read their base index only after this
     * returns.
     */
    private void begin(GlState glState, Material material, int indices, int vertices, int attributeSets) {
        setTexture(glState, material);
        reserve(glState, indices, vertices);
        setPrimitiveType(glState, PrimitiveType.TRIANGLES);
        setVertexAttributes(glState, attributeSets);
    }

    /**
     * A convex polygon, as a fan around its first vertex. The first vertex decides whether uvs and
     * colors are used.
     */
    public void addPolygon(GlState glState, ArrayList<Vertex2D> polygon, Material material) {
        int n = polygon.size();
        if (n < 3) {
            return;
        }
        Vertex2D first = polygon.get(0);
        // The layout comes from the first vertex only: 3 writes position, uv and color (8 floats),
        // 2 writes position and uv, and 1 writes position alone.
        int sets = first.hasColor() ? 3 : first.hasUv() ? 2 : 1;
        begin(glState, material, (n - 2) * 3, n, sets);

        int base = vertexCount;
        // This builds a fan around the first vertex: for n = 5 it emits (b, b+1, b+2), (b, b+2,
        // b+3) and (b, b+3, b+4), which are the 9 indices reserved.
        for (int i = 1; i < n - 1; i++) {
            indexBuffer.put((short) base).put((short) (base + i)).put((short) (base + i + 1));
        }
        for (Vertex2D v : polygon) {
            vertexBuffer.put((float) v.p.x).put((float) v.p.y);
            if (sets > 1) {
                vertexBuffer.put((float) v.uv.x).put((float) v.uv.y);
            }
            if (sets > 2) {
                vertexBuffer.put((float) v.color.x).put((float) v.color.y).put((float) v.color.z).put((float) v.color.w);
            }
        }
        indexCount += (n - 2) * 3;
        vertexCount += n;
    }

    private void addVertices(float[] xs, float[] ys, float[] argbColors) {
        for (int i = 0; i < xs.length; i++) {
            vertexBuffer.put(xs[i]).put(ys[i]);
            if (argbColors != null) {
                vertexBuffer.put(0).put(0);
                // Input is a, r, g, b per point and output is r, g, b, a, so point 1 reads floats
                // 5, 6 and 7, then 4. The two zeros fill the unused uv slots of the 8-float
                // layout.
                vertexBuffer.put(argbColors[i * 4 + 1]).put(argbColors[i * 4 + 2]).put(argbColors[i * 4 + 3]).put(argbColors[i * 4]);
            }
        }
        vertexCount += xs.length;
    }

    /**
     * Points i, i+1, i+2 form triangle i.
     */
    public void addTriangleStrip(GlState glState, float[] xs, float[] ys, Material material) {
        int triangles = xs.length - 2;
        if (triangles < 1) {
            return;
        }
        begin(glState, material, triangles * 3, xs.length, 1);
        int base = vertexCount;
        // Each triangle gets its own three indices rather than a GL strip: 5 points give 3
        // triangles and 9 indices.
        for (int i = 0; i < triangles; i++) {
            indexBuffer.put((short) (base + i)).put((short) (base + i + 1)).put((short) (base + i + 2));
        }
        indexCount += triangles * 3;
        addVertices(xs, ys, null);
    }

    /**
     * Every three points form a triangle. argbColors, four floats (a, r, g, b) per point, is used
     * only when it has an entry for every point.
     */
    public void addTriangles(GlState glState, float[] xs, float[] ys, float[] argbColors, Material material) {
        // This rounds down to whole triangles: 7 points give n = 6 indices, while all 7 vertices
        // are still reserved and written.
        int n = xs.length - xs.length % 3;
        if (n == 0) {
            return;
        }
        if (argbColors != null && argbColors.length != xs.length * 4) {
            argbColors = null;
        }
        begin(glState, material, n, xs.length, argbColors != null ? 3 : 1);
        int base = vertexCount;
        for (int i = 0; i < n; i++) {
            indexBuffer.put((short) (base + i));
        }
        indexCount += n;
        addVertices(xs, ys, argbColors);
    }
}
