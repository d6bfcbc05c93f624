/*
 * Wraps a texture in one NineSlice child that fills this group and stretches a chosen source
 * rectangle of the texture, keeping its borders at fixed sizes. The constructor, setLayout,
 * setMargins, setCell and real size changes all lead to relayout, which removes the old children
 * and builds a fresh NineSlice from the current texture, cell and margins. A value of -1 in a cell
 * or margin field means "derive it": the cell falls back to the whole texture, and missing margins
 * are computed from the cell size.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;

public class CellLayout extends AlphaGroup {

	private Texture layout;
	private int cellX;
	private int cellY;
	private int cellWidth;
	private int cellHeight;
	private int marginLeft;
	private int marginRight;
	private int marginTop;
	private int marginBottom;
	
	public CellLayout(Container parent, int x, int y, int pw, int ph) {
		this(parent, null, x, y, pw, ph, -1, -1);
	}

	public CellLayout(Container parent, Texture layout, int x, int y, int pw, int ph) {
		this(parent, layout, x, y, pw, ph, -1, -1);
	}

	/**
	 * col and row pick a grid cell one source width or height in size; a negative index leaves
	 * that axis covering the whole texture.
	 */
	public CellLayout(Container parent, Texture layout, int x, int y, int pw, int ph, int col, int row) {
		super(parent, x, y, pw, ph);
		
		Check.check(layout == null || col < layout.getScaleY(), "Wrong column");
		Check.check(layout == null || row < layout.getScaleX(), "Wrong rows");
		Check.check(pw > 0 && ph > 0, "Bad dimensions");
		
		marginLeft = -1;
		marginRight = -1;
		marginTop = -1;
		marginBottom = -1;
		cellX = -1;
		cellY = -1;
		cellWidth = -1;
		cellHeight = -1;

		// Example: a source width of 32 with col 2 gives cellX 64 and cellWidth 32.
		if (layout != null && col >= 0) {
			cellX = layout.getSourceWidth() * col;
			cellWidth = layout.getSourceWidth();
		}
		
		if (layout != null && row >= 0) {
			cellY = layout.getSourceHeight() * row;
			cellHeight = layout.getSourceHeight();
		}
		
		// alpha is set before setLayout so that the first NineSlice built by relayout receives
		// full opacity.
		alpha = 255;
		
		if (layout != null)
			setLayout(layout);
	}

	public void setFlag(boolean hidden) {
	}
	
	private void relayout() {
		// Removing the children first leaves exactly one NineSlice after each rebuild; with no
		// texture the group ends up empty.
		removeAll();
		
		if (layout != null) {
			int rx = cellX;
			int ry = cellY;
			int rw = cellWidth;
			int rh = cellHeight;

			if (rx == -1)
				rx = 0;

			if (ry == -1)
				ry = 0;

			if (rw == -1)
				rw = layout.getWidth();
			
			if (rh == -1)
				rh = layout.getHeight();
			
			// Missing margins: if both are missing, each side gets a third of the cell, so rw 30
			// gives 10 and 10; if one is missing, it takes half of what the other leaves, so rw 30
			// with marginRight 6 gives left 12. Top and bottom follow the same rule with rh.
			int vl = marginLeft;
			int vr = marginRight;
			int vt = marginTop;
			int vb = marginBottom;
			
			// Margin detection
			if (marginLeft == -1 && marginRight == -1) {
				vl = rw / 3;
				vr = rw / 3;
			} else if (marginLeft == -1) {
				vl = (rw - marginRight) / 2;
				vr = marginRight;
			} else if (marginRight == -1) {
				vr = (rw - marginLeft) / 2;
				vl = marginLeft;
			}
			
			if (marginTop == -1 && marginBottom == -1) {
				vt = rh / 3;
				vb = rh / 3;
			} else if (marginTop == -1) {
				vt = (rh - marginBottom) / 2;
				vb = marginBottom;
			} else if (marginBottom == -1) {
				vb = (rh - marginTop) / 2;
				vt = marginTop;
			}
			
			// The slice spans this group's current size from its origin, so a size change has to
			// rebuild it.
			NineSlice slice = new NineSlice(this, 0, 0, getWidth(), getHeight(), layout, rx, ry, rw, rh, vl, vr, vt, vb);

			slice.setValue(alpha);
		}
	}
	
	public void setLayout(Texture layout) {
		// This is a reference comparison, so passing the same texture object again does not
		// rebuild.
		if (this.layout != layout) {
			this.layout = layout;
			relayout();
		}
	}
	
	public void setMargins(int l, int r, int t, int b) {
		if (marginLeft != l ||
			marginRight != r ||
			marginTop != t ||
			marginBottom != b) {
			marginLeft = l;
			marginRight = r;
			marginTop = t;
			marginBottom = b;
			relayout();
		}
	}
	
	/**
	 * Unlike setMargins, this rebuilds even when the values are unchanged.
	 */
	public void setCell(int x, int y, int w, int h) {
		cellX = x;
		cellY = y;
		cellWidth = w;
		cellHeight = h;
		relayout();
	}
	
	@Override
	public void onPositionChanged(int pw, int ph) {
		// The fields still hold the old size here, so only a real size change reaches the
		// superclass and the rebuild.
		if (width != pw || height != ph) {
			super.onPositionChanged(pw, ph);
			relayout();
		}
	}
}
