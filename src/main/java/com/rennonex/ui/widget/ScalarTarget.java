package com.rennonex.ui.widget;

/**
 * An interface for receiving a scalar value and an offset.
 */
public interface ScalarTarget
{
	/**
	 * Sets the value of this target.
	 */
	public void setValue(double value);

	/**
	 * Sets the offset of this target.
	 */
	public abstract void setOffset(double x, double y);
}
