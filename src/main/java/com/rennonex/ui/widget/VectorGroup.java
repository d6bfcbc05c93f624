/*
 * Transform node holding vector Shapes, drawn in insertion order with the group's matrix and
 * alpha. The add methods copy the caller's arrays into a new shape unless a matching shape waits
 * in pooledChildren, which then moves back into children as is. recycle moves every current shape
 * into that pool so a redraw with the same data reuses them; recycleChildren(true) and removal
 * release the shapes in both lists.
 */
package com.rennonex.ui.widget;

import java.util.Vector;

public class VectorGroup extends TransformNode implements IntProperty
{

	/**
	 * Local position that getLocalX and getLocalY report; when transformed is set, draw runs it
	 * through the matrix and shifts every shape by it.
	 */
	int originX;
	int originY;
	int alpha;
	Vector children;
	/**
	 * Null until the first recycle.
	 */
	Vector pooledChildren;
	boolean transformed;

	public VectorGroup(final Container container, final int x, final int y, final int w, final int h)
	{
		super(container, x, y, w, h);

		alpha = 255;
		children = new Vector();
		pooledChildren = null;
	}

	@Override
	public int getLocalX()
	{
		return originX;
	}

	@Override
	public int getLocalY()
	{
		return originY;
	}

	@Override
	public int getValue()
	{
		return alpha;
	}

	@Override
	public void setValue(final int value)
	{
		if (value != alpha)
		{
			alpha = value;
			// No repaint while hidden.
			if (!hidden)
			{
				invalidate();
			}
		}
	}

	@Override
	protected void removeAt(final int last, final boolean wasHidden)
	{
		// Releases every shape, pooled or current, before the superclass removal.
		recycleChildren(true);
		super.removeAt(last, wasHidden);
	}

	@Override
	void draw(final Canvas2 canvas, final int parentX, final int parentY, final ColorTransform colorOffset, final Renderer renderer)
	{
		if (children.size() > 0)
		{
			final double[] m = getMatrix();
			final double ox;
			final double oy;
			if (transformed)
			{
				final double px = getLocalX();
				final double py = getLocalY();
				if (m != null)
				{
					// Only the 2x2 part of the matrix applies to the origin: origin (10, 0) with m
					// = {0, 1, -1, 0} gives ox 0, oy 10.
					ox = px * m[0] + py * m[2];
					oy = px * m[1] + py * m[3];
				}
				else
				{
					ox = px;
					oy = py;
				}
			}
			else
			{
				oy = ox = 0;
			}

			for (int i = 0; i < children.size(); i++)
			{
				final Shape c = (Shape) children.elementAt(i);
				// Every shape gets the same offset, matrix, color offset and group alpha.
				c.draw(canvas, parentX + getTranslateX() - ox, parentY + getTranslateY() - oy, m, colorOffset, alpha, renderer);
			}
		}

	}

	// Releases all shapes when discardAll is set; otherwise moves the current
	// shapes into the reuse pool, which is capped at 100 entries.
	public void recycleChildren(final boolean discardAll)
	{
		if (discardAll && pooledChildren != null)
		{
			for (int i = 0; i < pooledChildren.size(); i++)
			{
				((Shape) pooledChildren.elementAt(i)).release();
			}

			// setSize(0) empties the list but keeps the Vector.
			pooledChildren.setSize(0);
		}

		// With no current shapes nothing is invalidated, even if pooled ones were released.
		if (children.size() != 0)
		{
			if (discardAll)
			{
				for (int i = 0; i < children.size(); i++)
				{
					((Shape) children.elementAt(i)).release();
				}

				children.setSize(0);
			}
			else if (children.size() > 0)
			{
				if (pooledChildren == null)
				{
					pooledChildren = new Vector();
				}

				for (int i = 0; i < children.size(); i++)
				{
					pooledChildren.addElement(children.elementAt(i));
				}

				children.setSize(0);
				// Oldest entries go first: 130 pooled shapes lose the first 30.
				while (pooledChildren.size() > 100)
				{
					((Shape) pooledChildren.elementAt(0)).release();
					pooledChildren.removeElementAt(0);
				}
			}

			invalidate();
		}
	}

	public void addPath(final double[] v, final ColorValue[] c, final double[] indices)
	{
		this.addPath(v, c, indices, 255);
	}

	public void addPath(final double[] v, final ColorValue[] c, final double[] indices, final int alpha)
	{
		// Fewer than six values are ignored; nothing is added or invalidated.
		if (v.length >= 6)
		{
			// reuse a pooled shape holding the same data if there is one
			if (pooledChildren != null)
			{
				for (int i = 0; i < pooledChildren.size(); i++)
				{
					final Shape shape = (Shape) pooledChildren.elementAt(i);
					if (shape instanceof TriangleStrip)
					{
						final TriangleStrip strip = (TriangleStrip) shape;
						if (strip.matches(v, c, indices, alpha))
						{
							// Taken out of the pool so it cannot match twice; this path returns
							// without invalidate.
							pooledChildren.removeElementAt(i);
							children.addElement(strip);
							return;
						}
					}
				}
			}

			final double[] v2 = new double[v.length];
			// c must be non-null, while indices may be null. The color array is copied but its
			// ColorValue objects are shared.
			final ColorValue[] c2 = new ColorValue[c.length];
			for (int i = 0; i < v2.length; i++)
			{
				// Values pass through float, so 0.1 is stored as 0.10000000149011612.
				v2[i] = (float) v[i];
			}

			for (int i = 0; i < c2.length; i++)
			{
				c2[i] = c[i];
			}

			final double[] i2;
			if (indices != null)
			{
				i2 = new double[indices.length];
				for (int i = 0; i < i2.length; i++)
				{
					i2[i] = (float) indices[i];
				}
			}
			else
			{
				i2 = null;
			}
			children.addElement(new TriangleStrip(v2, c2, i2, alpha));
			invalidate();
		}
	}

	public void addCurve(final int[] v, final double width, final ColorValue color)
	{
		this.addCurve(v, width, color, 255);
	}

	public void addCurve(final int[] v, final double width, final ColorValue color, final int alpha)
	{
		// Fewer than four values are ignored; the ints are widened to doubles exactly.
		if (v.length >= 4)
		{
			if (pooledChildren != null)
			{
				for (int i = 0; i < pooledChildren.size(); i++)
				{
					final Shape shape = (Shape) pooledChildren.elementAt(i);
					if (shape instanceof PolyLine)
					{
						final PolyLine pl = (PolyLine) shape;
						if (pl.matches(v, width, color, alpha))
						{
							pooledChildren.removeElementAt(i);
							children.addElement(pl);
							return;
						}
					}
				}
			}

			final double[] v2 = new double[v.length];
			for (int i = 0; i < v2.length; i++)
			{
				v2[i] = v[i];
			}
			children.addElement(new PolyLine(v2, width, color, alpha));
			invalidate();
		}
	}

	public void addPolygon(final int[] vertices, final ColorValue[] gradientColors, final int[] gradientPoints)
	{
		this.addPolygon(vertices, gradientColors, gradientPoints, 255);
	}

	public void addPolygon(final int[] vertices, final ColorValue[] gradientColors, final int[] gradientPoints, final int alpha)
	{
		if (vertices.length >= 6)
		{
			if (pooledChildren != null)
			{
				for (int i = 0; i < pooledChildren.size(); i++)
				{
					final Shape shape = (Shape) pooledChildren.elementAt(i);
					if (shape instanceof GradientTriangleStrip)
					{
						final GradientTriangleStrip gradient = (GradientTriangleStrip) shape;
						if (gradient.matches(vertices, gradientColors, gradientPoints, alpha))
						{
							pooledChildren.removeElementAt(i);
							children.addElement(gradient);
							return;
						}
					}
				}
			}

			final double[] v2 = new double[vertices.length];
			final ColorValue[] c2 = new ColorValue[gradientColors.length];
			for (int i = 0; i < v2.length; i++)
			{
				// Passing through float loses ints above 2^24: 16777217 becomes 16777216.
				v2[i] = (float) vertices[i];
			}
			for (int i = 0; i < c2.length; i++)
			{
				c2[i] = gradientColors[i];
			}

			final double[] i2;
			if (gradientPoints != null)
			{
				i2 = new double[gradientPoints.length];
				for (int i = 0; i < i2.length; i++)
				{
					// Gradient points are widened exactly, unlike the vertices.
					i2[i] = gradientPoints[i];
				}
			}
			else
			{
				i2 = null;
			}

			children.addElement(new GradientTriangleStrip(v2, c2, i2, alpha));
			invalidate();
		}
	}

	public void recycle()
	{
		// Pools the shapes instead of releasing them.
		recycleChildren(false);
	}
}
