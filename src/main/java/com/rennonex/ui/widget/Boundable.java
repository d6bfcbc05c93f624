package com.rennonex.ui.widget;

/**
 * Boundable describes an element that occupies a rectangular area.
 */
public interface Boundable
{
    
	/** This method is called to retrieve an IntRect object. */
	public IntRect getBounds();
    
}
