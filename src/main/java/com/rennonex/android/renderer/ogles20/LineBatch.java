/*
 * Appends one line segment to the vertex batch: sets the material's texture, reserves room,
 * switches to line primitives, then writes two indices and two x,y vertices and advances the
 * counters.
 */
package com.rennonex.android.renderer.ogles20;

public class LineBatch extends VertexBatch {


    public void addLine(GlState glState, float x1, float y1, float x2, float y2, Material material) {
        if (material.hasTexture()) {
        }

        setTexture(glState, material);

        int indexCount  = 6;
        int vertexCount = 4;

        reserve(glState, indexCount, vertexCount);

        setPrimitiveType(glState, PrimitiveType.LINES);
        setVertexAttributes(glState, 1);

        // idx for line
        int idx_ = this.vertexCount;
        // Indices start at the batch's current vertex count so they point at the two vertices
        // written below.
        indexBuffer.put((short) (idx_ + 0));
        indexBuffer.put((short) (idx_ + 1));

        vertexBuffer.put(x1);  // x1
        vertexBuffer.put(y1);  // y1

        vertexBuffer.put(x2);  // x2
        vertexBuffer.put(y2);  // y2

        // Counters advance only after writing, since the next add takes vertexCount as its base
        // index.
        this.indexCount  += 2;
        this.vertexCount += 2;
    }

}
