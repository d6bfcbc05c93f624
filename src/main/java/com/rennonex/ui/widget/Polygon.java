package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;

public class Polygon
{
	private int[] xs = null;
	private int[] ys = null;

	/** creates a new, empty polygon.
	 * a valid polygon must be specified with setVertices() before it can be used */
	public Polygon()
	{
	}

	/** defines the polygon using xy pairs.
	 * the length of this array must be even.
	 * then n=length/2 points are defined like this:
	 *
	 * vertices [0] = point1 x
	 * vertices [1] = point1 y
	 * vertices [2] = point2 x
	 * vertices [3] = point2 y
	 * ...
	 * vertices [n*2-2] = pointn x
	 * vertices [n*2-1] = pointn y
	 * (n=length/2)
	 * */
	public void setVertices (int[] vertices)
	{
		Check.check(vertices.length % 2 == 0, "anzahl der koordinaten muss gerade sein (xy-paare)");
		int[] nxs = new int [vertices.length / 2];
		int[] nys = new int [vertices.length / 2];
		for (int i=0; i < nxs.length; i++)
		{
			nxs[i] = vertices[i*2];
			nys[i] = vertices[i*2+1];
		}
		xs = nxs;
		ys = nys;
	}

	/**
	 * Even-odd test: every edge crossed by a rightward ray from the point flips c. setVertices
	 * must have been called first. Points on an edge may land on either side.
	 */
	public boolean containsPoint (int x, int y)
	{
		int nvert = xs.length;
		boolean c = false;
		// j trails i, so the closing edge from the last vertex back to the first is tested too.
		for (int i=0, j=nvert-1; i<nvert; j=i++)
		{
			// The half-open y range excludes horizontal edges, so ys[j] - ys[i] is never zero
			// here. Integer division truncates the crossing x.
			if (( (ys[i] <= y && y < ys[j]) || (ys[j] <= y && y < ys[i]) ) && (x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) )
			{
				c = !c;
			}
		}
		return c;
	}

	/**
	 * Returns the internal array itself, so callers must not modify it.
	 */
	int [] getXs ()
	{
		return xs;
	}

	int [] getYs ()
	{
		return ys;
	}
}
