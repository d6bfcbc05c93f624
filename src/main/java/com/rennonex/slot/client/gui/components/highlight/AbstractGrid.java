/*
 * Declares what the highlight grids share: containers laid over a reel grid that work out per-cell
 * levels in prepareLayout, then place and remove symbol widgets by column and row until reset
 * clears them.
 */
package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.ui.widget.Container;

public abstract class AbstractGrid extends Container {
	
	AbstractGrid() {
		super();
	}
	
	AbstractGrid(Container parent, int x, int y, int width, int height) {
		super(parent, x, y, width, height);
	}
	
	/**
	 * Both grids shown implement placeSymbol as placeSymbolAt with a start of 0.
	 */
	public abstract void placeSymbol(int column, int row, int level);
	public abstract void placeSymbolAt(int column, int row, int level, int animOffset);
	
	public abstract void setParentGrid(ReelGrid grid);
	public abstract void setEnabled(boolean enabled);
	
	public abstract void prepareLayout(int[] screenSize, ReelSet reels, ReelPattern[] patterns, CellPositions[] grid);
	
	public abstract void reset();
	
	public abstract void removeSymbol(int column, int row);
	
}
