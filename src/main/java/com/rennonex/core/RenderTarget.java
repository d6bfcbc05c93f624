package com.rennonex.core;

import com.rennonex.ui.widget.IntRect;

/**
 * A render target represents an object to which images can be rendered.
 */
public abstract class RenderTarget {
	public RenderTarget() {
	}

	/**
	 * Size and position take doubles, while the drawing calls take integer pixel coordinates.
	 */
	public abstract void setSize(double width, double height);

	public abstract void drawRect(int x, int y, int w, int h, int col);

	public abstract void setPosition(double startX, double startY);

	public abstract void drawPath(IntRect rect, boolean closed);

	public abstract void fillRect(int x, int y, int w, int h, boolean c);
}
