/*
 * Implements the widget canvas on GLES20 by keeping two transforms in step. GlState holds the
 * matrices used to draw, and a stack of 128 ClipRegion slots holds the clip area in current local
 * coordinates. Each transform change flushes queued batches, updates GlState and applies the
 * inverse change to the top ClipRegion. Draw calls first reject input outside the clip. A
 * rectangular clip trims the rectangle and queues it in the quad batch, while any other clip cuts
 * it into a polygon for the polygon batch. Lines go to the line batch without a clip test.
 */
package com.rennonex.android.renderer.ogles20;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.rennonex.android.base.gfx.RectF;
import com.rennonex.android.renderer.ClipRegion;
import com.rennonex.android.renderer.PolygonClipper;
import com.rennonex.android.renderer.Vertex2D;
import com.rennonex.core.ImageBuffer;
import com.rennonex.core.bitmap.ImageBufferMarker;
import com.rennonex.core.matrix.IdentityMatrix;
import com.rennonex.ui.widget.Canvas2;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.ui.widget.Texture;

import java.util.ArrayList;

public class GLCanvas extends Canvas2 {
	protected GlState glState;
	protected QuadBatch clipStack;
	protected LineBatch glClipper;
	protected PolygonBatch drawer;

	/**
	 * Holds one preallocated region per depth. pushMatrix copies the parent into the next slot, so
	 * pushing allocates nothing.
	 */
	private ClipRegion matrixStack[]; 
	private int stackDepth;
	
	/**
	 * Scratch arrays reused by the transform methods to avoid allocating per call.
	 */
	float[] matrix4 = new float[16];// column major
	float[] matrix3 = new float[9];
	float[] inverseMatrix = new float[16]; // column major
	float[] tempMatrix = new float[16]; // column major
	
	public GLCanvas(Context context, GLSurfaceView view) {
		super();
		
		glState = new GlState(context, view);
		clipStack = new QuadBatch();
		glClipper = new LineBatch();
		drawer = new PolygonBatch();
		
		matrixStack = new ClipRegion[128];
		for(int i = 0; i < 128; i++)
			matrixStack[i] = new ClipRegion();
		stackDepth = 0;
	}
	
	
	/**
	 * Turns pixel texture coordinates into 0-1 values by dividing by the texture's display size.
	 * When the trim flags are set, a right or bottom edge not already at the texture edge moves in
	 * one pixel, but never below 1. For example, width 256 and right 128 becomes 127/256.
	 */
	private void normalizeTextureRect(GlTexture texture, RectF uvs, boolean halfPixelTrimLeft, boolean halfPixelTrimTop) {
		final float w = texture.displayWidth;
		final float h = texture.displayHeight;

		final float right  = halfPixelTrimLeft && w != uvs.right ? Math.max(1, uvs.right - 1) : uvs.right;
		final float bottom = halfPixelTrimTop && h != uvs.bottom ? Math.max(1, uvs.bottom - 1) : uvs.bottom;

		uvs.set(uvs.left / w, uvs.top / h, right / w, bottom / h);
	}
	
	/**
	 * Slot 127 is the deepest usable depth. The new top starts as a copy of its parent, so later
	 * clipTo calls can only narrow it.
	 */
	private void pushMatrix() {
		stackDepth++;
		if(stackDepth == 128)
			throw new RuntimeException("Maximum number of matrix hierarchies reached. Increase NUM_STACK_HIERARCHIES");
		matrixStack[stackDepth].copyFrom(matrixStack[stackDepth - 1]);
	}
	
	/**
	 * Popping below the base slot 0 throws.
	 */
	private void popMatrix() {
		stackDepth--;
		if(stackDepth < 0)
			throw new RuntimeException("You popped more than you pushed.");
	}
	
	private ClipRegion currentMatrix() {
		return matrixStack[stackDepth];
	}

	@Override
	public void flush() {
		super.flush();
		
		clipStack.flush(glState);
	}
	
	/**
	 * Drawing scales by the factors while the clip scales by their reciprocals, so the clip stays
	 * fixed on screen; a factor of 2 halves clip coordinates. The flush comes first so
	 * already-queued geometry keeps the old scale.
	 */
	@Override
	public void setSize(double factorX, double factorY) {
		flush();
		glState.scale((float) factorX, (float) factorY);
		currentMatrix().scale(1.0/factorX, 1.0/factorY);
	}
	
	public void clearScreen(float r, float g, float b, float a) {
		int flags = GLES20.GL_COLOR_BUFFER_BIT;
		// The depth buffer is cleared only when depth testing is on, since otherwise it is never
		// read.
		if (glState.isDepthTestEnabled())
			flags |= GLES20.GL_DEPTH_BUFFER_BIT;
		
	    GLES20.glClearColor((float)r, (float)g, (float)b, (float)a);
	    GLES20.glClear(flags);
	}
	
	public void setOrthoProjection(float left, float right, float bottom, float top, float nearPlane, float farPlane) {
		glState.ortho(left, right, bottom, top, nearPlane, farPlane);
	}
	
    public void setViewport(int x, int y, int width, int height) {
    	GLES20.glViewport(x, y, width, height);
    }
	
	/**
	 * Fills a solid rectangle, skipped when it misses the clip. A rectangular clip trims dst in
	 * place, and drawing happens only if something remains. Any other clip shape returns polygon
	 * vertices, or null when nothing is left.
	 */
	public void drawRect2(int x, int y, int width, int height, int rgb) {
		ClipRegion cr = currentMatrix();
		if(!cr.intersects(x, y, x + width, y + height))
			return;
		
		final RectF dst = RectF.obtain(x, y, x + width, y + height);
		Material material = Material.create(rgb, null, null, 255, dst);
		if(cr.isRect()) {
			if(PolygonClipper.clipRectToRegion(dst, null, cr))
				clipStack.drawRect(glState, dst, material);
		}
		else {
			ArrayList<Vertex2D> polys = PolygonClipper.clipRect(cr, dst, null);
			if(polys != null)
				drawer.addPolygon(glState, polys, material);
		}
		// Returns the one pooled RectF obtained above.
		RectF.freeTemp();
	}
		
	/**
	 * Changes only the current clip region and draws nothing. With first set, the previous clip is
	 * replaced outright and can widen; otherwise the rectangle is intersected with it.
	 */
	@Override
	public void fillRect(int x, int y, int w, int h, boolean first) {
		if(first) {
			// fast path: replace the clip region with a plain rectangle
			currentMatrix().setRect(x, y, x + w, y + h);
		}
		else {
			final RectF clip = RectF.obtain(x, y, x + w, y + h);
			currentMatrix().clipTo(clip);
			RectF.freeTemp();
		}
	}
	
	
	/**
	 * A non-null state overwrites the top clip with a saved region. Null pops one level, pairing
	 * with createRegion, which pushes and returns null.
	 */
	@Override
	public void setState(Object state) {
		assert state == null || state instanceof ClipRegion;
		if(state != null)
			currentMatrix().copyFrom((ClipRegion)state);
		else
			popMatrix();
	}
	
	/**
	 * After the model matrix is multiplied, the clip is moved by the inverse so it stays expressed
	 * in the new local coordinates. Translating by (10,0) shifts clip coordinates by -10 in x.
	 */
	public void applyMatrix(double[] matrixValues) {
		flush();
		toMatrix(matrixValues, tempMatrix);
		glState.multiplyModel(tempMatrix);
		Matrix.invertM(inverseMatrix, 0, tempMatrix, 0);
		currentMatrix().transform(inverseMatrix);
	}
	
	/**
	 * Packs 2x2 or 2x3 affine values into a column-major 4x4 at indices 0, 1, 4 and 5, plus 12 and
	 * 13 for translation. For example, [1,0,0,1,5,7] yields a translation of (5,7). Other lengths
	 * give identity, and null leaves the array untouched.
	 */
	void toMatrix(double[] matrixValues, float[] matrix) {
		if(matrixValues != null) {
			Matrix.setIdentityM(matrix, 0);
			if(matrixValues.length == 4) {
				//sx  sxy
				//syx sy
				// 0  1  4  5
				matrix[0] = (float)matrixValues[0];
				matrix[1] = (float)matrixValues[1];
				matrix[4] = (float)matrixValues[2];
				matrix[5] = (float)matrixValues[3];
			} else if (matrixValues.length == 6) {
				matrix[0] = (float)matrixValues[0];
				matrix[1] = (float)matrixValues[1];
				matrix[4] = (float)matrixValues[2];
				matrix[5] = (float)matrixValues[3];
				matrix[12] = (float)matrixValues[4];
				matrix[13] = (float)matrixValues[5];
			}
		}
	}
	
	public void drawTriangles(float[] vertices, float[] texCoords, int rgb) {
		Material material = Material.create(rgb, null, null, 255, null);
		drawer.addTriangleStrip(glState, vertices, texCoords, material);
	}
	
	public void drawTrianglesTextured(float[] vertices, float[] texCoords, ColorTransform ct, int rgb, int alpha, float[] scale9options) {
		Material material = Material.create(rgb, null, ct, alpha, null);
		drawer.addTriangles(glState, vertices, texCoords, scale9options, material);
	}
	
	/**
	 * Reads the 3x3 values as rows, so values 2 and 5 become the translation, and loads the result
	 * as the projection, replacing any ortho projection. Unlike applyMatrix, this leaves the clip
	 * region as it was.
	 */
	@Override
    public void setTransform(IdentityMatrix im) {
        flush();
        im.getValues(matrix3);
        matrix4[0] = matrix3[0];
        matrix4[1] = matrix3[3];
        matrix4[2] = 0;
        matrix4[3] = 0;

        matrix4[4] = matrix3[1];
        matrix4[5] = matrix3[4];
        matrix4[6] = 0;
        matrix4[7] = 0;

        matrix4[8] = 0;
        matrix4[9] = 0;
        matrix4[10] = 1;
        matrix4[11] = 0;

        matrix4[12] = matrix3[2];
        matrix4[13] = matrix3[5];
        matrix4[14] = 0;
        matrix4[15] = 1;
        glState.loadProjection(matrix4);
    }

	/**
	 * The x1..y2 arguments give the destination and left..bottom give source pixels. src must be a
	 * GlTexture, and the paint's color feeds the material.
	 */
	public void drawImageRegion(ImageBuffer src, int x1, int y1, int x2, int y2, int left, int top, int right, int bottom, ColorTransform ct, Paint blending) {
		if(src == null)
			return;
		
		ClipRegion cr = currentMatrix();
		if(!cr.intersects(x1, y1, x2, y2))
			return;
		
		
		final GlTexture glTex =  (GlTexture) src;
		final RectF uvs = RectF.obtain(left, top, right, bottom);
		final Material material = Material.create(blending.getColor(), glTex, ct, 255, uvs);
		final RectF dst = RectF.obtain(x1, y1, x2, y2);

		normalizeTextureRect(glTex, uvs,
				src.callback != null ? src.callback.halfPixelTrimX : false,
				src.callback != null ? src.callback.halfPixelTrimY : false);

		if(cr.isRect()) {
			if(PolygonClipper.clipRectToRegion(dst, uvs, cr))
				clipStack.drawQuad(glState, dst, uvs, material);
		}
		else {
			ArrayList<Vertex2D> polys = PolygonClipper.clipRect(cr, dst, uvs);
			if(polys != null)
				drawer.addPolygon(glState, polys, material);
		}
		// Returns both pooled rectangles, uvs and dst.
		RectF.freeTemps(2);	
	}

	@Override
	public void drawImage(ImageBuffer image, int x, int y, ImageBufferMarker mark) {
	}


	@Override
	public void drawTexture(Texture texture, Rect src, android.graphics.RectF dest, Paint blending) {
		if(texture == null)
			return;
		
		ClipRegion cr = currentMatrix();
		// The float destination is truncated to ints for the coarse clip rejection only. Drawing
		// still uses the float bounds.
		if(!cr.intersects((int)dest.left, (int)dest.top, (int)dest.right, (int)dest.bottom))
			return;
		
		final GlTexture glTex = (GlTexture) texture.image;
		
		final RectF src4 = RectF.obtain(src.left, src.top, src.right, src.bottom);
		final RectF dest4 = RectF.obtain(dest);
		Material material = Material.create(blending.getColor(), glTex, null, 255, dest4);
		normalizeTextureRect(glTex, src4,
				texture.image.callback != null ? texture.image.callback.halfPixelTrimX : false,
				texture.image.callback != null ? texture.image.callback.halfPixelTrimY : false);

		if(cr.isRect()) {
			if(PolygonClipper.clipRectToRegion(dest4, src4, cr))
				clipStack.drawQuad(glState, dest4, src4, material);
		}
		else {
			ArrayList<Vertex2D> polys = PolygonClipper.clipRect(cr, dest4, src4);
			if(polys != null)
				drawer.addPolygon(glState, polys, material);
		}
		RectF.freeTemps(2);
	}

	@Override
	public void drawPath(IntRect newClip, boolean first) {
		fillRect(newClip.x, newClip.y, newClip.width, newClip.height, first);
	}

	/**
	 * Queues an outline through the line batch, with no clip test.
	 */
	@Override
	public void drawRect(int x1, int y1, int x2, int y2, int rgb) {
		Material material = Material.create(rgb, null, null, 255, null);
		glClipper.addLine(glState, x1, y1, x2, y2, material);
	}

	/**
	 * Drawing moves by (dx,dy) and the clip by the opposite amount, so the clip stays fixed on
	 * screen.
	 */
	@Override
	public void setPosition(double dx, double dy) {
		flush();
		glState.translate((float)dx, (float)dy, 0);
		currentMatrix().translate((float)-dx, (float)-dy);
	}

	@Override
	public void endFrame() {}

	/**
	 * Reports whether the current clip region is empty.
	 */
	@Override
	public boolean isReady() {
		return currentMatrix().isEmpty();
	}


	@Override
	public void multiplyMatrix(double[] matrixValues) {
		applyMatrix(matrixValues);
	}

	/**
	 * Pushes the GL matrix and the clip level together; no flush is needed because no transform
	 * changes. popState flushes first, so queued geometry is drawn under the state it was queued
	 * in.
	 */
	public void pushState() {
		glState.pushMatrix();
		pushMatrix();
	}

	public void popState() {
		flush();
		glState.popMatrix();
		popMatrix();
	}

	/**
	 * Opens a new clip level narrowed to the rectangle. The null return is what later reaches
	 * setState to pop it.
	 */
	@Override
	public Object createRegion(int x, int y, int width, int height) {
		pushMatrix();
		final RectF clip = RectF.obtain(x, y, x + width, y + height);
		currentMatrix().clipTo(clip);
		RectF.freeTemp();
		return null;	
	}

	/**
	 * Overwrites matrix with the current GlState matrix, taking column-major indices 0, 4 and 12,
	 * then 1, 5 and 13, as its first two rows. This mirrors setTransform's mapping, and element 8
	 * comes from index 15.
	 */
	@Override
	public IdentityMatrix multiplyTransform(IdentityMatrix matrix) {
		final float current[] = glState.getCurrentMatrix();
		matrix3[0] = current[0];
		matrix3[1] = current[4];
		matrix3[2] = current[12];
		matrix3[3] = current[1];
		matrix3[4] = current[5];
		matrix3[5] = current[13];
		matrix3[6] = 0;
		matrix3[7] = 0;
		matrix3[8] = current[15];
		
		matrix.setValues(matrix3);
		return matrix;
	}
}
