/*
 * Draws a texture region as a nine-slice frame scaled to the widget's size, with an alpha exposed
 * through getValue and setValue. The constructors record the region and the three column and row
 * sizes, then run the same tile-boundary check as ImageTile. draw hands all of these to the
 * renderer's nine-patch call and keeps the returned handle, which removeAt executes once and
 * clears.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;

public class NineSlice extends Widget implements IntProperty {

	Texture source;
	NoOpAction handle;
	int alpha;
	int sourceX, sourceY;
	int tileWidth, tileHeight;
	int leftBorder, centerWidth;
	int rightBorder;
	int topBorder, centerHeight;
	int bottomBorder;

	public NineSlice(Container parent, int x, int y, int w, int h, Texture source, 
			int sourcex, int sourcey, int spriteWidth, int spriteHeight,
			int borderLeft, int borderRight, int borderTop, int borderBottom) {
		// The centre sizes are what remains of the widget after both borders: a 100-wide widget
		// with borders 10 and 10 gets centerWidth 80.
		this(parent, x, y, w, h, source, sourcex, sourcey, spriteWidth, spriteHeight, 
				borderLeft, w-borderLeft-borderRight, borderRight,
				borderTop, h-borderTop-borderBottom, borderBottom);
	}

	/**
	 * nine slice tile
	 */
	public NineSlice(Container parent, int x, int y, int w, int h, Texture source, 
			int sourcex, int sourcey, int spriteWidth, int spriteHeight,
			int leftBorder, int centerWidth, int rightBorder,
			int topBorder, int centerHeight, int bottomBorder) {
		super(parent, x, y, w, h);
		this.source = source;
		this.sourceX = sourcex;
		this.sourceY = sourcey;
		this.tileWidth = spriteWidth;
		this.tileHeight = spriteHeight;
		this.leftBorder = leftBorder;
		this.centerWidth = centerWidth;
		this.rightBorder = rightBorder;
		this.topBorder = topBorder;
		this.centerHeight = centerHeight;
		this.bottomBorder = bottomBorder;
		this.alpha = 255;
		this.handle = null;
		int img_width = source.getSourceWidth();
		int img_height = source.getSourceHeight();
		// A region must start inside one tile and end within it; sourcex 40 on 32-wide tiles
		// allows spriteWidth of at most 24.
		if (img_width > 0 && img_height > 0) {
			int horzTiles = sourcex / img_width;
			int vertTiles = sourcey / img_height;
			if (sourcex < 0 || sourcey < 0 || horzTiles >= source.getScaleX() || vertTiles >= source.getScaleY())
				Check.fail("sourcex or sourcey outside image borders: " + sourcex + "," + sourcey + " " + source.toString());
			horzTiles += 1;
			if (sourcex + spriteWidth > img_width * horzTiles || sourcey + spriteHeight > img_height * (vertTiles + 1))
				Check.fail("width or height extends beyond tile borders: " + source.toString());
		} else {
			Check.fail("Encountered image without bitmap data: " + source.toString());
		}
	}

	@Override
	public int getValue() {
		return alpha;
	}

	@Override
	public void setValue(int newValue) {
		if (newValue != alpha) {
			alpha = newValue;
			if (!hidden) {
				invalidate();
			}
		}
	}

	@Override
	protected void removeAt(int index, boolean formally) {
		super.removeAt(index, formally);
		if (null != handle) {
			handle.execute();
			handle = null;
		}
	}

	@Override
	void draw(Canvas2 canvas, int originx, int originy, ColorTransform filter, Renderer renderer) {
		// Zero alpha skips the renderer call entirely, so the stored handle is neither refreshed
		// nor replaced.
		if (alpha > 0) {
			handle = renderer.drawNinePatch(canvas, handle, source, sourceX, sourceY, tileWidth, tileHeight, 
					originx, originy, width, height, 
					leftBorder, centerWidth, rightBorder, 
					topBorder, centerHeight, bottomBorder, 
					filter, alpha);
		}
	}

}
