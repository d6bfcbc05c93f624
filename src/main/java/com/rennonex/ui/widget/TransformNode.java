/*
 * Widget base that keeps a translation plus an optional 2x2 matrix built from rotation and
 * per-axis scale. The matrix is null whenever rotation is 0 and both scales are 1, so subclasses
 * skip the transform step in that case. Changes invalidate the widget only when a value actually
 * changes and the widget is not hidden.
 */
package com.rennonex.ui.widget;

public class TransformNode extends Widget implements PositionListener, ScalarTarget, PointMover {
	private double[] matrix = null;
	private double translateX = 0;
	private double translateY = 0;
	private double scaleX = 1;
	private double scaleY = 1;
	private double rotation = 0;

	public TransformNode(Container parent, int x, int y, int width, int height) {
		super(parent, x, y, width, height);
	}
	
	/**
	 * Clears the matrix, invalidating only if one existed.
	 */
	private void getValue() {
		if (this.matrix != null) {
			matrix = null;
			if (!hidden) {
				invalidate();
			}
		}
	}
	
	private void applyMatrix(double m00, double m01, double m10, double m11) {
		if (matrix == null) {
			matrix = new double[] {m00, m01, m10, m11};
			if (!hidden) {
				invalidate();
			}
		} else {
			if (matrix[0] != m00 || 
				matrix[1] != m01 || 
				matrix[2] != m10 || 
				matrix[3] != m11) {
				matrix[0] = m00;
				matrix[1] = m01;
				matrix[2] = m10;
				matrix[3] = m11;
				if (!hidden) {
					invalidate();
				}
			} 
		}
	}
	
	@Override
	public void setValue(double radians) {
		rotation = radians;
		if (radians == 0 && scaleX == 1 && scaleY == 1) {
			getValue();
		} else {
			double sin = Math.sin(radians);
			double cos = Math.cos(radians);
			// Matrix is [cos*sx, -sin*sy, sin*sx, cos*sy]; e.g. 90 degrees at unit scale gives
			// about [0, -1, 1, 0].
			applyMatrix(cos*scaleX, -sin*scaleY, sin*scaleX, cos*scaleY);
		}
	}
	
	@Override
	public void setOffset(double newScaleX, double newScaleY) {
		this.scaleX = newScaleX;
		this.scaleY = newScaleY;
		if (newScaleX == 1 && newScaleY == 1 && rotation == 0) {
			getValue();
		} else if (rotation == 0) {
			applyMatrix(newScaleX, 0, 0, newScaleY);
		} else {
			double sin = Math.sin(rotation);
			double cos = Math.cos(rotation);
			applyMatrix(cos*scaleX, -sin*scaleY, sin*scaleX, cos*scaleY);
		}
	}

	public void decomposeMatrix(double[] m) {
		if (m != null && m.length == 4) {
			// Inverts the layout built by setValue: each scale is the length of its column, and
			// rotation is taken from the first column.
			scaleX = Math.sqrt(m[0]*m[0] + m[2]*m[2]);
			scaleY = Math.sqrt(m[1]*m[1] + m[3]*m[3]);
			rotation = Math.atan2(m[2], m[0]);
			applyMatrix(m[0], m[1], m[2], m[3]);	
		} else {
			scaleX = 1;
			scaleY = 1;
			rotation = 0;
			getValue();
		}
	}
	/**
	 * read access to internal matrix
	 * @return [m00, m01, m10, m11]
	 */
	double[] getMatrix() {
		return matrix;
	}
	
	double getTranslateX() {
		return translateX;
	}
	
	double getTranslateY() {
		return translateY;
	}
	
	@Override
	public void moveTo(double x2, double y2) {
		if (translateX != x2 || translateY != y2) {
			translateX = x2;
			translateY = y2;
			if (!hidden) {
				invalidate();
			}
		}
	}

	@Override
	public void onPositionChanged(int newX, int newY) {
		// Invalidating both before and after the size change marks the old and new areas dirty.
		if (width!= newX||height != newY) {
			invalidate();
			width = newX;
			height = newY;
			invalidate();
		}
	}
}
