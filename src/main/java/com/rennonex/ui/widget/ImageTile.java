/*
 * Draws one rectangular region of a texture, stretched to the widget's size, with an alpha exposed
 * through getValue and setValue. Every constructor funnels into the twelve-argument one, which
 * checks that the region lies inside a single tile of the texture. draw passes the region, alpha,
 * both colour filters and the tint to the renderer and keeps the handle it returns; removeAt
 * executes that handle once and clears it. The setters invalidate so the next draw shows the
 * change.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;

public class ImageTile extends Widget implements IntProperty {

	private Toggle tint;

	Texture source;
	NoOpAction handle;
	int alpha;
	int sourceX, sourceY;
	int tileWidth, tileHeight;
	ColorTransform filter;

	/**
	 * create the image tile with size of the image/tile
	 */
	public ImageTile(Container parent, int x, int y, int w, int h, Texture source, int sourcex,
			int sourcey) {
		this(parent, x, y, w, h, source, sourcex, sourcey, w, h, false, null);
	}

	public ImageTile(Container parent, int x, int y, int w, int h, Texture source, int sourcex,
			int sourcey, int spriteWidth, int spriteHeight) {
		this(parent, x, y, w, h, source, sourcex, sourcey, spriteWidth, spriteHeight, false, null);
	}

	public ImageTile(Container parent, int x, int y, int w, int h, Texture source, int sourcex,
			int sourcey, int spriteWidth, int spriteHeight, boolean isAnimated) {
		this(parent, x, y, w, h, source, sourcex, sourcey, spriteWidth, spriteHeight, isAnimated, null);
	}
	
	public ImageTile(Container parent, int x, int y, int w, int h, Texture source, int sourcex,
			int sourcey, int spriteWidth, int spriteHeight, boolean isAnimated, ColorTransform filter) {
		super(parent, x, y, w, h);
		this.source = source;
		this.alpha = 255;
		this.sourceX = sourcex;
		this.sourceY = sourcey;
		this.tileWidth = spriteWidth;
		this.tileHeight = spriteHeight;
		this.filter = filter;
		this.handle = null;

		// The check treats getSourceWidth/getSourceHeight as one tile's size and
		// getScaleX/getScaleY as tile counts: sourcex 40 with 32-wide tiles gives column 1, which
		// must be below getScaleX, and sourcex + spriteWidth may then reach at most 64, so
		// spriteWidth is at most 24.
		int img_width = source.getSourceWidth();
		int img_height = source.getSourceHeight();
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

	/**
	 * create the image tile showing the tile at the given tile offset of the image
	 */
	public ImageTile(Container parent, int x, int y, int w, int h, Texture source, int sourceOffsetX, int sourceOffsetY, boolean isAnimated) {

		// Offsets are tile indices, not pixels: offset (2,1) on 32x32 tiles starts the region at
		// (64,32) and takes one whole tile.
		this(parent, x, y, w, h, source, source.getSourceWidth() * sourceOffsetX, source.getSourceHeight() * sourceOffsetY,
				source.getSourceWidth(), source.getSourceHeight(), isAnimated, null);
	}

	public ImageTile(Container parent, int x, int y, Texture source) {
		// Uses the full texture size rather than the tile size, so the widget shows the whole
		// texture at the texture's own size.
		this(parent, x, y, source.getWidth(), source.getHeight(), source, 0, 0, source.getWidth(), source.getHeight(), false, null);
	}

	public ImageTile(Container parent, int x, int y, Texture iimage, int sourceOffsetX, int sourceOffsetY) {
		this(parent, x, y, iimage.getSourceWidth(), iimage.getSourceHeight(), iimage, iimage.getSourceWidth()
				* sourceOffsetX, iimage.getSourceHeight() * sourceOffsetY, iimage.getSourceWidth(),
				iimage.getSourceHeight(), false, null);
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

	public void setTint(Toggle tint) {
		this.tint = tint;
		invalidate();
	}

	@Override
	void draw(Canvas2 canvas, int originx, int originy, ColorTransform filter, Renderer renderer) {
		if (alpha > 0) {
			// The returned handle is kept and handed back on the next draw; at alpha 0 nothing is
			// drawn and the old handle stays.
			handle = renderer.drawTexture(canvas, handle, source, originx, originy, width, height, sourceX, sourceY, tileWidth, tileHeight, filter, this.filter, alpha, tint);
		}
	}

	/*
	 * change the source point of the tile in the image
	 */
	public void setSourcePoint(int sx, int sy) {
		if (sx != sourceX || sy != sourceY) {
			sourceX = sx;
			sourceY = sy;
			if (!hidden) {
				invalidate();
			}
			// This check runs after the new point is stored and compares it against the whole
			// texture size, not against the tile bounds the constructor checks.
			Check.check(sx >= 0 && sy >= 0 && sx < source.getWidth() && sy < source.getHeight(), "sourcepoint not in range");
		}
	}

	public boolean isAnimated() {
		return false;
	}

	public int getSourceX() {
		return sourceX;
	}

	public int getSourceY() {
		return sourceY;
	}

	public int getTileWidth() {
		return tileWidth;
	}

	public int getTileHeight() {
		return tileHeight;
	}

	public Texture getSource() {
		return source;
	}

	public ColorTransform getFilter() {
		return filter;
	}
	

}
