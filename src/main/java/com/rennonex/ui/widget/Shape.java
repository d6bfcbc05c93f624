package com.rennonex.ui.widget;

class Shape
{
	
	// Cache for renderer
	NoOpAction cache;
	
	Shape()
	{
		this.cache = null;
	}
	
	/** Flushes the private cache acting as a connection to the renderer. */
	void release()
	{
		// There is nothing to flush until a subclass's draw() has stored the renderer's returned
		// cache.
		if (cache != null)
			cache.execute();
	}
	
	void draw(Canvas2 canvas, double originX, double originY, double[] matrix, ColorTransform colorTransform, int alpha, Renderer renderer)
	{
		// do nothing
	}
	
}
