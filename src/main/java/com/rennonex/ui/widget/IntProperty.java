package com.rennonex.ui.widget;

/**
 * An IntProperty object contains a regular int value, which may be modified using setValue().
 */
public interface IntProperty
{
	/** Returns the current int property value. */
	public int getValue();

	/** Sets a new value for this property. */
	public void setValue(int value);
}
