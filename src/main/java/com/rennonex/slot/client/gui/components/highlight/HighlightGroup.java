/*
 * Groups several highlight grids under one container and forwards every grid call to them, so
 * callers drive all overlays as one. Each method reads the child count once and walks the children
 * in index order, passing the same arguments to each child that is an AbstractGrid and skipping
 * other widgets. The group keeps no state of its own and places nothing itself.
 */
package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.components.ReelGrid;

public final class HighlightGroup extends AbstractGrid {

    public HighlightGroup(final Container parent, final int x, final int y, final int width, final int height) {
        super(parent, x, y, width, height);
    }

    /**
     * The third argument is passed on unchanged; the highlight subclasses in this package read it
     * as a texture table index.
     */
    @Override
    public void placeSymbol(int reel, int row, int symbol) {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            Widget child = getChild(j);
            if (child instanceof AbstractGrid) {
                AbstractGrid grid = (AbstractGrid) child;
                grid.placeSymbol(reel, row, symbol);
            }
        }
    }

    @Override
    public void placeSymbolAt(int reel, int row, int symbol, int level) {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            Widget child = getChild(j);
            if (child instanceof AbstractGrid) {
                AbstractGrid grid = (AbstractGrid) child;
                grid.placeSymbolAt(reel, row, symbol, level);
            }
        }
    }

    /**
     * Only children present now get the reference; grids added later are not updated by this call.
     */
    @Override
    public void setParentGrid(ReelGrid reference) {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            Widget child = getChild(j);
            if (child instanceof AbstractGrid) {
                AbstractGrid grid = (AbstractGrid) child;
                grid.setParentGrid(reference);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            Widget child = getChild(j);
            if (child instanceof AbstractGrid) {
                AbstractGrid grid = (AbstractGrid) child;
                grid.setEnabled(enabled);
            }
        }
    }

    /**
     * Every child receives the same positions, reel set, patterns and cell positions arrays, so
     * each builds its own symbol grid from identical input.
     */
    @Override
    public void prepareLayout(int[] positions, ReelSet reelSet, ReelPattern[] highlight, CellPositions[] cellPositions) {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            Widget child = getChild(j);
            if (child instanceof AbstractGrid) {
                AbstractGrid grid = (AbstractGrid) child;
                grid.prepareLayout(positions, reelSet, highlight, cellPositions);
            }
        }
    }

    /**
     * Each child clears its own placed cells; the children themselves stay in the group.
     */
    @Override
    public void reset() {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            Widget child = getChild(j);
            if (child instanceof AbstractGrid) {
                ((AbstractGrid) child).reset();
            }
        }
    }

    @Override
    public void removeSymbol(int reel, int row) {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            Widget child = getChild(j);
            if (child instanceof AbstractGrid) {
                ((AbstractGrid) child).removeSymbol(reel, row);
            }
        }
    }

}
