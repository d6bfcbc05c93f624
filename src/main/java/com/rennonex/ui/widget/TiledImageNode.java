/*
 * Widget that draws one rectangular region of a texture, selected either by tile column and row or
 * by explicit source coordinates. The region's corner is placed so that its destination point
 * lands on the node's translation, with the TransformNode matrix applied to that offset. Its
 * integer value is the alpha, and at zero nothing is drawn. The NoOpAction returned by the
 * renderer is kept for the next draw and executed on removeAt.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;

public class TiledImageNode extends TransformNode implements IntProperty {

	private Texture tile;
	private int destX;
	private int destY;
	private int alpha;
	private double[] colorMatrix;
	private NoOpAction drawable;
	private int sourceX;
	private int sourceY;
	private int tileWidth;
	private int tileHeight;
	private Toggle colorFilter;
	
	/**
	 * @param fx anchor offset as a fraction of the tile width
	 * @param fy anchor offset as a fraction of the tile height
	 * @param scaleX tile column
	 * @param scaleY tile row
	 */
	public TiledImageNode(Container parent, int x, int y, int width,
			int height, Texture tile,
			double fx, double fy,
			int scaleX, int scaleY) {
		super(parent, x, y, width, height);
		
		this.tile = tile;
		this.tileWidth = tile.getSourceWidth();
		this.tileHeight = tile.getSourceHeight();
		// Source corner is the tile's column and row times the tile size; e.g. a 64x32 tile,
		// column 2, row 1 gives source (128, 32), and fx 0.5 adds IntParser.toInt of 32.0 to reach
		// the destination x.
		this.sourceX = tileWidth*scaleX;
		this.sourceY = tileHeight*scaleY;
		this.destX = this.sourceX + IntParser.toInt(tileWidth*fx);
		this.destY = this.sourceY + IntParser.toInt(tileHeight*fy);
		this.alpha = 255;
		this.colorMatrix = null;
		this.drawable = null;
	}
	
	public TiledImageNode(Container parent, int x, int y, int width, int height, Texture tile, int imageTileX, int imageTileY) {
		// Destination in pixels, texture origin as source, and the whole texture width and height
		// as the region.
		this(parent, x, y, width, height, tile, imageTileX, imageTileY, 0, 0, tile.getWidth(), tile.getHeight());
	}
		
	public TiledImageNode(Container parent, int x, int y, int width, int height, Texture tile, int destx, int desty, int sourcex, int sourcey, int tilew, int tileh) {
		super(parent, x, y, width, height);
		
		this.tile = tile;
		this.destX = destx;
		this.destY = desty;
		this.sourceX = sourcex;
		this.sourceY = sourcey;
		this.tileWidth = tilew;
		this.tileHeight = tileh;
		this.alpha = 255;
		this.colorMatrix = null;
		this.drawable = null;
		
		// Checks that the region starts inside the texture's grid of getScaleX by getScaleY
		// source-sized cells and does not cross the right or bottom edge of its starting cell;
		// e.g. with 64-wide cells, sourcex 70 and tilew 60 fail because 130 > 128.
		int tw = tile.getSourceWidth();
		int th = tile.getSourceHeight();
		if (tw > 0 && th > 0) {
			int maxx = sourcex / tw;
			int maxy = sourcey / th;
			if (sourcex < 0 || sourcey < 0 || maxx >= tile.getScaleX() || maxy >= tile.getScaleY()) {
				Check.fail("sourcex or sourcey outside image borders: " + sourcex + "," + sourcey + " " + tile.toString());
			}
			if (sourcex + tilew > tw * (1 + maxx) || sourcey + tileh > th * (1 + maxy)) {
				Check.fail("width or height extends beyond tile borders: " + tile.toString());
			}
		} else {
			Check.fail("Encountered image without bitmap data: " + tile.toString());
		}
	}
	
	@Override
	public int getValue() {
		return alpha;
	}
	
	@Override
	public void setValue(int alpha) {
		if (alpha != this.alpha) {
			this.alpha = alpha;
			if (!hidden) {
				invalidate();
			}
		}
	}
	
	@Override
	protected void removeAt(int index, boolean deleteChild) {
		super.removeAt(index, deleteChild);
		if (this.drawable != null) {
			drawable.execute();
			drawable = null;
		}
	}
	
	public void setColorFilter(Toggle value) {
		// Always invalidates, even when the same filter is set again.
		colorFilter = value;
		invalidate();
	}

	@Override
	void draw(Canvas2 canvas, int offsetx, int offsety, ColorTransform color, Renderer renderer) {
		if (alpha > 0) {
			double[] m = getMatrix();
			// Offset from the region's corner to the destination point, passed through the matrix
			// so the anchor stays on the translation point when the node is rotated or scaled.
			double x = destX - sourceX;
			double y = destY - sourceY;
			if (m != null) {
				double nx = x * m[0] + y * m[2];
				y = x * m[1] + y * m[3];
				x = nx;
			}
			Object old = renderer.pushScaled(canvas, 1.0, 1.0, offsetx + getTranslateX() - x, offsety + getTranslateY() - y);
			Object old3 = null;
			if (m != null) {
				old3 = renderer.pushState(canvas, m);
			}
			drawable = renderer.drawTextureTransformed(canvas, drawable, tile, sourceX, sourceY, tileWidth, tileHeight, color, alpha, colorMatrix, colorFilter);
			if (m != null) {
				renderer.restoreState(canvas, old3);
			}
			renderer.restoreState(canvas, old);
		}
	}
	
	public void setColorMatrix(double[] matrix) {
		if (matrix == null) {
			if (colorMatrix != null) {
				colorMatrix = null;
				invalidate();
			}
		} else {
			// Values are copied, reusing the array when lengths match, so later changes to the
			// caller's array do not affect the node.
			if (colorMatrix == null || colorMatrix.length != matrix.length) {
				colorMatrix = new double[matrix.length];
			}
			System.arraycopy(matrix, 0, colorMatrix, 0, matrix.length);
			invalidate();
		}
	}
	
	public Texture getTile() {
		return tile;
	}
}
