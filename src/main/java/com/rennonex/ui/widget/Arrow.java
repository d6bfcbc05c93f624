/*
 * Draws one polygon in a VectorGroup, adding a vertical gradient across the points' y range when
 * more than one color is given.
 */
package com.rennonex.ui.widget;

public class Arrow extends VectorGroup
{
	public Arrow(Container parent, int x, int y, int width, int height, int[] points, ColorValue[] colors)
	{
		// Points hold x,y pairs, so only odd indices are scanned; for {0,2, 10,2, 5,8} the
		// gradient is {0,2,0,8}.
		this(parent, x, y, width, height, points, colors,
				colors.length > 1 ? new int[] { 0, minY(points), 0, maxY(points) } : null);
	}

	public Arrow(Container parent, int x, int y, int width, int height, int[] points, ColorValue[] colors, int[] gradient)
	{
		super(parent, x, y, width, height);
		
		this.addPolygon(points, colors, gradient);
	}
	
	private static int minY(int[] points)
	{
		int minY = Integer.MAX_VALUE;
		for (int i = 1; i < points.length; i += 2) if (points[i] < minY) minY = points[i];
		return minY;
	}
	
	private static int maxY(int[] points)
	{
		int maxY = Integer.MIN_VALUE;
		for (int i = 1; i < points.length; i += 2) if (points[i] > maxY) maxY = points[i];
		return maxY;
	}
}
