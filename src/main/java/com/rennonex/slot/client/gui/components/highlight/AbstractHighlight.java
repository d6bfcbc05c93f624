/*
 * Base for highlight overlays, it keeps a symbol grid built from reel positions and a reel set, a
 * geometry shifted by spacing, a task queue, a color transform and an enabled flag, and exposes
 * them to subclasses through protected accessors. prepareLayout checks the reel set and rebuilds
 * the symbol grid only when the reels or positions changed. getSymbolAt reads that grid, so it
 * depends on prepareLayout having run first.
 */
package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.ReelGrid;

public abstract class AbstractHighlight extends AbstractGrid {

    private static final Logger logger = Check.getChannel("slot.client");

    private ColorTransform transform;

    /**
     * Two dimensional array, will be prepared if changes in symbolgrid take
     * place
     */
    private char[][] symbols;

    /**
     * Reel positions the current symbol grid was built from; null until the first prepareSymbols
     * call, which forces a build.
     */
    private int[] positions;

    private ReelSet reelSet;

    /**
     * Reel grid this highlight belongs to
     */
    private ReelGrid parentGrid;

    /**
     * Geometry of the holding grid, shifted by the given spacing
     */
    protected final ReelGeometry geometry;

    protected final TimedTaskQueue queue;

    /**
     * Starts false; setEnabled writes it and subclasses read it through isEnabled.
     */
    private boolean enabled;

    /**
     * 
     * @param geometry
     *            static definition of the table's layout
     * @param queue
     *            task queue the highlight animations run on
     */
    public AbstractHighlight(final Container parent, final int x, final int y, final int gridWidth,
            final int gridHeight, final ReelGeometry geometry, final TimedTaskQueue queue, final int spacingHorizontal,
            final int spacingVertical) {
        super(parent, x, y, gridWidth, gridHeight);
        // Stores a new geometry derived from the given one and both spacings, not the caller's
        // instance.
        this.geometry = new ReelGeometry(geometry, spacingHorizontal, spacingVertical);
        this.queue = queue;
        enabled = false;
    }

    protected ReelGrid getParentGrid() {
        return parentGrid;
    }

    @Override
    public final void setParentGrid(final ReelGrid reference) {
        this.parentGrid = reference;
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Rebuilds the grid when the reel set is a different object, when no positions were stored
     * yet, or when any entry differs; e.g. same reel set, old {3,7,1}, new {3,8,1} stops at index
     * 1 and rebuilds, while equal arrays keep the old grid.
     */
    protected void prepareSymbols(final int[] positions, final ReelSet reelSet) {
        boolean changed = reelSet != this.reelSet;
        if (!changed) {
            if (this.positions != null) {
                for (int i = 0; i < positions.length; ++i) {
                    if (this.positions[i] != positions[i]) {
                        changed = true;
                        break;
                    }
                }
            } else {
                changed = true;
            }
        }
        if (changed) {
            symbols = CellPositions.buildSymbolGrid(positions, reelSet, geometry.step);
            this.reelSet = reelSet;
            this.positions = positions;
        }
    }

    @Override
    public void prepareLayout(final int[] positions, final ReelSet reelSet, final ReelPattern[] patterns,
            final CellPositions[] cellPositions) {
        // Rejects an empty reel set before the symbol grid is built.
        Check.check(reelSet.reelCount() > 0, "reelset has to have at least one reel");
        prepareSymbols(positions, reelSet);
    }

    protected final char getSymbolAt(final int reel, final int row) {
        final char result;
        // An out-of-range reel or row yields '?' instead of throwing; symbols must already be
        // built by prepareLayout.
        if (reel >= 0 && row >= 0 && reel < symbols.length && row < symbols[reel].length) {
            result = symbols[reel][row];
        } else {
            result = '?';
        }
        // A '?' stored in the grid is logged the same way as an out-of-range lookup, and only when
        // verbose logging is on.
        if (result == '?') {
            if (logger.logVerbose) {
                logger.verbose("[GUISymbolHighlight] Call of getSymbolAt(" + reel + ", " + row
                        + ") attempted to access an invalid symbol!");
            }
        }
        return result;
    }

    public final void setTransform(final ColorTransform transform) {
        this.transform = transform;
    }

    protected final boolean isEnabled() {
        return enabled;
    }

    protected final ColorTransform getTransform() {
        return transform;
    }

    protected final char[][] getSymbols() {
        return symbols;
    }
}
