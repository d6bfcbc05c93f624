package com.rennonex.ui.widget;

import android.graphics.Rect;

/**
 * This bitmap is used to retrieve parts out of base bitmap.
 */
public class ClippedBitmap extends Texture
{

	private Texture base;

	private Rect bounds;

	/** Creates clipped bitmap out of base bitmap with the given bounds. */
	public ClippedBitmap(Texture base, int x, int y, int width, int height)
	{
		this.base = base;

		// copy properties
		scaleX = base.scaleX;
		scaleY = base.scaleY;
		// super.width and super.height keep the base bitmap's full size. getWidth() and
		// getHeight() report only the clipped area.
		super.width = base.width;
		super.height = base.height;

		// initialize rectangle
		bounds = new Rect(x, y, x + width, y + height);
	}

	/** Returns the width of the bitmap. */
	@Override
	public int getWidth()
	{
		return bounds.width();
	}

	/** Returns the height of the bitmap. */
	@Override
	public int getHeight()
	{
		return bounds.height();
	}

	/** Sets new bounds for the clipping area. */
	public void setBounds(int x, int y, int width, int height)
	{
		if (bounds != null)
			bounds.set(x, y, x + width, y + height);
	}

	public Texture getBase()
	{
		return base;
	}

	/**
	 * Returns the live Rect itself, so a caller that changes it also moves the clipping area.
	 */
	public Rect getBounds()
	{
		return bounds;
	}

}
