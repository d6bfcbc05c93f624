/*
 * Draws a line shape through the renderer with its own alpha, tint, offset and a 2x2 transform
 * built from scale and rotation. Each setter invalidates only when the value changes and the shape
 * is not hidden. The renderer data is created on the first draw and reused afterwards.
 */
package com.rennonex.ui.widget;

public class TransformedShape extends Widget implements PositionListener, ScalarTarget, IntProperty {
	private double[] matrix;// transformation matrix - null = none
	private double scaleX; // scaling
	private double scaleY; // scaling
	private double rotation; // rotation angle in radians
	private double offsetX;
	private double offsetY;

	private int alpha;

	private int frame;

	private ColorValue tint;
	
	private int[] frames;

	private Object cachedHandle;

	@Override
	public int getValue() {
		return alpha;
	}

	/**
	 * set the rotation of the shape
	 * @param rotation the new rotation angle
	 */
	@Override
	public void setValue(double rotation) {
		// Rotation is in radians and feeds the sine and cosine in buildMatrix.
		if (this.rotation != rotation) {
			this.rotation = rotation;
			if (!hidden) {
				invalidate();
			}
		}
	}
	
	// sets the scale factors of the shape
	@Override
	public void setOffset(double x, double y) {
		if (scaleX != x || scaleY != y) {
			scaleX = x;
			scaleY = y;
			if (!hidden) {
				invalidate();
			}
		}
		
	}

	@Override
	public void setValue(int newValue) {
		if (newValue != alpha) {
			alpha = newValue;
			if (!hidden) {
				invalidate();
			}
		}
	}

	@Override
	void draw(Canvas2 canvas, int originx, int originy, ColorTransform filter, Renderer renderer) {
		super.draw(canvas, originx, originy, filter, renderer);
		if (null == cachedHandle) {
			cachedHandle = renderer.createData(frames, frame);
		}
		
		renderer.drawLines(canvas, cachedHandle, tint, frame, (int) (originx + offsetX), (int) (originy + offsetY), buildMatrix(), alpha);
	}

	/**
	 * An explicit matrix takes precedence; otherwise unit scale with zero rotation yields null,
	 * and scale 2 with no rotation yields {2, -0, 0, 2}.
	 */
	double[] buildMatrix() {
		double[] matrix;
		// transformation
		if (this.matrix != null)
			matrix = this.matrix;
		else if (scaleX != 1 || scaleY != 1 || rotation != 0) {
			double sinv = 0;
			double cosv = 1;
			if (rotation != 0) {
				sinv = Math.sin(rotation);
				cosv = Math.cos(rotation);
			}
			matrix = new double[] { scaleX * cosv, -sinv * scaleX, sinv * scaleY, cosv * scaleY };
		} else
			matrix = null;
		return matrix;
	}

	/**
	 * updates the size of the shape
	 */
	@Override
	public void onPositionChanged(int xx, int yy) {
		// Invalidating both before and after the change repaints the old and the new area.
		if (width != xx || height != yy) {
			invalidate();
			width = xx;
			height = yy;
			invalidate();
		}
	}


}
