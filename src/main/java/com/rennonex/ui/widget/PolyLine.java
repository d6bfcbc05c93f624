package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;

/**
 * A PolyLine is a line of the given width through the given corners, drawn as a triangle strip.
 */
class PolyLine extends Shape
{
    static double[] EMPTY_POINTS = new double[0];
    
    double[] corners;
	
	double width;
	
	ColorValue[] colors;
	
	/**
	 * The alpha factor applied to the shape, from 0 (transparent) to 255 (opaque)
	 */
	int alpha;
	
	/** The triangle strip outline */
	double[] outline;

	
	/**
	 * Creates a PolyLine with the given corners, width, color and alpha.
	 */
	PolyLine(double[] corners, double width, ColorValue color, int alpha)
	{
		// Needs at least two corner pairs. An odd trailing coordinate is ignored because of the
		// division by 2.
		Check.check((corners.length / 2) >= 2, "Too few corners for poly line");

        this.corners = corners;
        this.width = width;
		colors = new ColorValue[1];
		colors[0] = color;
		this.alpha = alpha;
		
		// Consecutive duplicate corners would give a zero-length segment, making alens 0 in
		// computeOutline. They are removed first.
		double[] cleared = removeDuplicates(corners);
		outline = computeOutline(cleared, width / 2.0);
	}
	
	@Override
	void draw(Canvas2 canvas, double ox, double oy, double[] matrix, ColorTransform colorer,
			int alpha, Renderer renderer)
	{
		// Alphas combine by integer math. Example: 128 * 128 / 255 = 64.
		cache = renderer.drawPolygon(canvas, cache, outline, colors, EMPTY_POINTS, ox, oy, matrix, colorer, this.alpha * alpha / 255);
	}

	/**
	 * Returns the same array when there are no duplicates. Only consecutive duplicates are
	 * dropped. Example: [0,0, 0,0, 5,0] becomes [0,0, 5,0].
	 */
	static double[] removeDuplicates(double[] corners)
	{
		final int n = corners.length / 2;
		int dupCounter = 0;
		
		for (int i = 1; i < n; i ++)
		{
			if ((corners[i*2] == corners[i*2-2]) && (corners[i*2+1] == corners[i*2-1]))
			{
				dupCounter ++;
			}
		}

		if (dupCounter != 0)
		{
			// copy the corners without consecutive duplicates
			final double[] nc = new double[(n - dupCounter) * 2];

			nc[0] = corners[0];
			nc[1] = corners[1];
			
			int outputIndex = 0;

			for (int i = 1; i < n; i ++)
			{
				// Compares against the last point written, not the previous input point.
				if ((corners[i*2] != nc[outputIndex]) || (corners[i*2+1] != nc[outputIndex+1]))
				{
					outputIndex += 2;
					nc[outputIndex]   = corners[i*2];
					nc[outputIndex+1] = corners[i*2+1];
				}
			}

			corners = nc;
		}
		
		return corners;
	}
	
	/**
	 * Computes the triangle strip outline.
	 */
	private static double[] computeOutline(double[] corners, double width)
	{
		final int	n = corners.length / 2;

		boolean		closed1;

        // Closed means the last corner repeats the first. The first and last corners then miter
        // across the join, using corner n-2 as the previous point and corner 1 as the next.
        closed1 = (corners[0] == corners[n*2-2]) && (corners[1] == corners[n*2-1]);
	
        // Four values per corner: outer x,y, then inner x,y, alternating to form the strip. A
        // closed line with fewer than three corners leaves this at its initial zeros.
        double[] outline = new double[n * 4];
        
        if (!closed1 || (n >= 3))
        {
			for (int i = 0; i < n; i ++)
			{
				double x = corners[i*2];
				double y = corners[i*2+1];
	
				// - direction to previous point (i-1 or last-1 if closed)
				double dxs, dys;
				if (i != 0)
				{
					dxs = x - corners[i*2-2];
					dys = y - corners[i*2-1];
				}
				else if (closed1)
				{
					dxs = x - corners[n*2-4];
					dys = y - corners[n*2-3];
				}
				else
				{
					// first point of an open line: use direction to next point
					dxs = corners[2] - x;
					dys = corners[3] - y;
				}

				// - direction to next point (i+1 or 1 if closed)
				double dxe, dye;
				if (i != n - 1)
				{
					dxe = corners[i*2+2] - x;
					dye = corners[i*2+3] - y;
				}
				else if (closed1)
				{
					dxe = corners[2] - x;
					dye = corners[3] - y;
				}
				else
				{
					// last point open (first and last point are NOT at same coords)
					dxe = x - corners[i*2-2];
					dye = y - corners[i*2-1];
				}
	
				// - normalized normal to prev
				double alens = Math.sqrt(dxs*dxs+dys*dys);
				double fs = width / alens;
				// The normal is the direction (dx, dy) turned to (dy, -dx) and scaled to the
				// half-width. Example: (0,0) to (10,0) with width 2 gives normal (0,-1), t = 0,
				// outer (0,-1), inner (0,1).
				double dxns = dys*fs;
				double dyns = -dxs*fs;
	
				// - normalized normal to next
				double alene = Math.sqrt(dxe*dxe+dye*dye);
				double fe = width / alene;
				double dxne = dye*fe;
				double dyne = -dxe*fe;
		
				// - factor along the normal's perpendicular to reach the miter point
				double t;
		
				// Divides by whichever component sum is larger in magnitude, to avoid a near-zero
				// denominator.
				if (Math.abs(dxns + dxne) > Math.abs(dyns + dyne))
				{
					t = (dyns - dyne) / (dxne + dxns);
				}
				else
				{
					t = (dxne - dxns) / (dyne + dyns);
				}
	
				// get outer points
				outline[i*4+0] =  x + dxns + dyns * t;
				outline[i*4+1] =  y + dyns - dxns * t;
		
				// get inner points
				outline[i*4+2] =  x - dxns - dyns * t;
				// Equals y - dyns + dxns * t, mirroring the outer point through the corner.
				outline[i*4+3] =  t * dxns + (y - dyns);
			}
        }
        
        return outline;
	}
	
	/**
	 * Determines whether this PolyLine is the same as the one defined by the parameters.
	 */
	boolean matches(int[] testCorners, double testWidth, ColorValue testColor, int alpha)
	{
		// Compares int input against the stored double corners exactly. The stored corners are the
		// unreduced input, and only the first color is checked.
		if (testCorners.length != corners.length)
			return false;
		for (int i = 0; i < testCorners.length; i ++)
		{
			if (testCorners[i] != corners[i])
				return false;
		}
		if (!testColor.equals(colors[0]))
			return false;
		if (testWidth != width)
			return false;
		if (alpha != this.alpha)
			return false;
		return true;
	}
}
