/*
 * Holds the corners, one or two colors with their stops, and an alpha for a filled polygon, and
 * passes them to the renderer's drawPolygon call, storing the renderer's result in the inherited
 * cache for the next draw. matches() tests whether the strip already holds the given values.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;

class TriangleStrip extends Shape
{
	double[] corners;

	ColorValue[] colors;
	
	double[] colorStops;
	
	/**
	 * The alpha factor applied to the shape, from 0 (transparent) to 255 (opaque)
	 */
	int alpha;
	
	
	/**
	 * Creates a triangle strip with one color or a gradient between two colors.
	 */
	TriangleStrip(double[] corners, ColorValue[] colors, double[] colorStops, int alpha)
	{
		// Corners come as x,y pairs, so at least three points (six values) are needed; two colors
		// also need at least two stop values.
		Check.check((corners.length / 2) >= 3, "Too few corners for tringle strip");
		Check.check((colors.length >= 1), "Too few colors defined for triangle strip");
		Check.check((colors.length <= 2), "Too many colors defined for triangle strip");
		Check
				.check(colors.length <= 1 || (colorStops != null && colorStops.length >= 2),
						"Illegal number of coordinates for color gradient");

		this.corners = corners;

		this.colors = colors;
		this.colorStops = colorStops;
		this.alpha = alpha;
	}

	/**
	 * Returns false at the first difference in corner count or values, colors compared with
	 * equals, stops (both null, or same length and values) or alpha.
	 */
	boolean matches(double[] corners1, ColorValue[] colors1, double[] colorStops1, int alpha1)
	{
		if (corners1.length != corners.length)
			return false;

		for (int i = 0; i < corners1.length; i++)
		{
			if (corners1[i] != corners[i])
				return false;
		}

		if (colors1.length != colors.length)
			return false;

		for (int i = 0; i < colors1.length; i++)
		{
			if (!colors1[i].equals(colors[i]))
				return false;
		}

		if ((colorStops1 == null) != (colorStops == null))
			return false;

		if (colorStops1 != null && colorStops1.length != colorStops.length)
			return false;

		for (int i = 0; colorStops1 != null && i < colorStops1.length; i++)
		{
			if (colorStops1[i] != colorStops[i])
				return false;
		}

		if (alpha != alpha1)
			return false;

		return true;
	}

	@Override
	void draw(Canvas2 canvas, double originX, double originY, double[] matrix,
			ColorTransform colorTransform, int alpha, Renderer renderer)
	{
		// The shape alpha scales the incoming alpha: 255 and 200 give 200, while 128 and 200 give
		// 25600 / 255 = 100 after integer division.
		cache = renderer.drawPolygon(canvas, cache, corners, colors, colorStops,
			originX, originY, matrix, colorTransform, this.alpha * alpha / 255);
	}
	
}
