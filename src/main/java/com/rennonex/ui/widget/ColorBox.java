/*
 * Fills a rectangle with one color at an adjustable alpha, exposed through getValue/setValue. Each
 * draw passes the cached render object back to the renderer and keeps what it returns; removal
 * executes that cache and drops it.
 */
package com.rennonex.ui.widget;

public class ColorBox extends Widget implements IntProperty
{
	double[] points;
	ColorValue[] colors;
	int alpha;
	NoOpAction cache;
	
	public ColorBox(Container parent, int x, int y, int width, int height, ColorValue color)
	{
		super(parent, x, y, width, height);
		
		// The corners are fixed from the constructor's width and height as x,y pairs.
		this.points = new double[]
				{
				0, 0,
				0, height,
				width, 0,
				width, height,
				};
		
		this.colors = new ColorValue[] { color };
		this.alpha = 255;
		this.cache = null;
	}

	public ColorBox(Container parent, ColorValue color)
	{
		this(parent, 0, 0, parent.getWidth(), parent.getHeight(), color);
	}
	
	@Override
	public int getValue() { return alpha; }
	@Override
	public void setValue(int value)
	{
		if (value != alpha)
		{
			alpha = value;
			// A hidden box only stores the new alpha, without requesting a repaint.
			if (!isHidden()) invalidate();
		}
	}
	
	@Override
	protected void removeAt(int index, boolean recursive)
	{
		super.removeAt(index, recursive);
		if (cache != null)
		{
			cache.execute();
			cache = null;
		}
	}	
	
	@Override
	void draw(Canvas2 gr, int absX, int absY, ColorTransform ct, Renderer renderer)
	{
		cache = renderer.drawPolygon(
								gr,
								cache,
								points,
								colors,
								null,
								absX,
								absY,
								null,
								ct,
								alpha);
	}	
}
