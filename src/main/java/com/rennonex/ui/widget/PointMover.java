package com.rennonex.ui.widget;

/**
 * A PointMover offers a method to move an object to an absolute position.
 */
public interface PointMover
{
	/**
	 * Moves to the given position.
	 */
	public void moveTo(double tx, double ty);
}
