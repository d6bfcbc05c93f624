package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.core.log.Check;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.ReelGrid;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * 
 * This element allows you to differentiate levels of highlights set by the
 * datamodel: each cell's texture is chosen by the size of the largest pattern
 * covering it.
 */
public class CyclingHighlight extends AbstractHighlight {

    private final Vector[] textureLists;

    private int[][] levels;

    private boolean animate;

    private boolean reversed;

    /**
     * Placed highlight cells by reel and row
     */
    private Widget[][] cells;

    /**
     * Length of one full fade cycle
     */
    private int cycleTime;

    /**
     * Length of a single fade, or -1 to fade over half the cycle
     */
    private int fadeTime;

    public CyclingHighlight(final Container parent, final int x, final int y, final int gridWidth,
            final int gridHeight, final Vector[] textures, final int cycleTime, final int fadeTime,
            final ReelGeometry geometry, final TimedTaskQueue queue, final int spacingHorizontal,
            final int spacingVertical) {
        super(parent, x, y, gridWidth, gridHeight, geometry, queue, spacingHorizontal, spacingVertical);
        this.cycleTime = cycleTime;
        this.fadeTime = fadeTime;
        this.textureLists = textures;

    }

    /**
     * Same lookup rules as in StaticHighlight: a negative table or a missing or empty list gives
     * null, and a table out of range or a null entry falls back to entry 0.
     */
    private Texture getTexture(char symbol, int table) {
        final Vector list = textureLists[symbol];
        if (table < 0 || list == null || list.size() < 1) {
            return null;
        }
        if (table >= list.size() || list.elementAt(table) == null) {
            return ((Texture) list.elementAt(0));
        }
        return ((Texture) list.elementAt(table));

    }

    /**
     * Assigns increasing z-order to the placed cells, starting at the first
     * reel and row
     */
    private void reindexAscending() {
        int index = 0;
        for (int i = 0; i < geometry.count; i++) {
            for (int j = 0; j < geometry.step; j++) {
                // Only attached cells are counted, so the z-order indices stay contiguous from 0.
                if (cells[i][j] != null && cells[i][j].isAttached()) {
                    cells[i][j].getParent().setZOrder(index);
                    index++;
                }
            }
        }
    }

    /**
     * Assigns increasing z-order to the placed cells, starting at the last
     * reel and row
     */
    private void reindexDescending() {
        int index = 0;
        for (int i = geometry.count - 1; i >= 0; i--) {
            for (int j = geometry.step - 1; j >= 0; j--) {
                if (cells[i][j] != null && cells[i][j].isAttached()) {
                    cells[i][j].getParent().setZOrder(index);
                    index++;
                }
            }
        }
    }

    /**
     * Unhides the parent grid's cells that lie under placed highlight cells.
     * Has to be invoked before the cells are cleared.
     */
    private void unhideCells() {
        ReelGrid grid = getParentGrid();
        // Nothing is unhidden when no parent grid is set or the grid is detached.
        if (grid != null && grid.isAttached()) {
            for (int i = 0; i < cells.length; i++) {
                for (int j = 0; j < cells[i].length; j++) {
                    if (cells[i][j] != null && grid.getCell(i, j) != null && grid.getCell(i, j).isAttached()) {
                        grid.getCell(i, j).setHidden(false);
                    }
                }
            }
        }
    }

    @Override
    public void placeSymbol(final int reel, final int row, final int table) {
        placeSymbolAt(reel, row, table, -1);
    }

    @Override
    public void placeSymbolAt(final int reel, final int row, final int table, final int layer) {
        // A cell is placed at most once until removeSymbol or reset clears it.
        if (cells[reel][row] != null) {
            return;
        }
        final char symbol = getSymbolAt(reel, row);
        // The level from prepareLayout takes precedence over the passed table. Cells matched by no
        // pattern keep level 0 and so use entry 0. The passed table applies only at level -1,
        // which removeSymbol sets.
        final Texture tex = getTexture(symbol, levels[reel][row] != -1 ? levels[reel][row] : table);

        if (tex != null) {
            // heightTemp is the scale minus 1. With margin 100 and scale 2, y
            // moves up 100 and height is 200; with scale 1, y is unchanged and height is 100.
            final int heightTemp = tex.getScaleX() > 1 ? tex.getScaleX() - 1 : 0;
            int y = (geometry.getExtent(reel) + geometry.getBoundary(row))
                    - (heightTemp * geometry.margin);
            int height = geometry.margin * tex.getScaleX();
            // A texture whose height differs from the margin keeps its own height and is shifted
            // up one margin. For example, height 150 with margin 100 gives y one margin up and
            // height 150.
            if (tex.getHeight() != geometry.margin) {
                y = (geometry.getExtent(reel) + geometry.getBoundary(row))
                        - geometry.margin;
                height = tex.getHeight();
            }
            final Container parent = new Container(this, geometry.getAnchor(reel), y, geometry.offset, height);

            // apply color transform alpha value
            parent.setBackground(getTransform());
            final ImageTile it = new ImageTile(parent, 0, 0, parent.getWidth(), parent.getHeight(), tex, 0, 0,
                    tex.getWidth(), tex.getHeight(), true);
            if (animate) {
                // time the highlight is held fully visible or invisible
                int animateNumber;
                // duration of each fade
                int duration;
                // One cycle is two fades and two holds. With cycleTime 1000 and fadeTime 200, each
                // fade is 200 and each hold is 300. With fadeTime -1, each fade is 500 and there
                // is no hold. Integer division turns a cycleTime of 1001 into halves of 500.
                if (fadeTime == -1) {
                    animateNumber = 0;
                    duration = cycleTime / 2;
                } else {

                    animateNumber = (cycleTime / 2) - fadeTime;
                    duration = fadeTime;
                    // Fails when fadeTime exceeds half the cycle, e.g. 600 with cycleTime 1000.
                    Check.check(
                            animateNumber >= 0,
                            "fadetime has to be less or equal to cycleTime/2! (fadetime set: " + fadeTime
                                    + ", cycleTime: " + cycleTime + ")");
                }

                final KeyframeAnimator fadein = new KeyframeAnimator(queue, it, false, new int[][] {
                        { 0, 0, 0, Integer.MAX_VALUE, -1, 0, -1, 0, layer },
                        { duration, 0, 255 },
                        { animateNumber, 255, 255 },
                        { duration, 255, 0 },
                        { animateNumber, 0, 0, 1, layer >= 0 ? 0 : -1, -1, -1 }

                });
                fadein.start();
            }
            cells[reel][row] = it;
            // All placed cells are re-indexed after every placement, so stacking follows grid
            // position, not placement order.
            if (!reversed) {
                reindexAscending();
            } else {
                reindexDescending();
            }

        }
    }

    @Override
    public void prepareLayout(final int[] positions, final ReelSet reelSet, final ReelPattern[] patterns,
            final CellPositions[] cellPositions) {
        super.prepareLayout(positions, reelSet, patterns, cellPositions);
        cells = (Widget[][]) Array.newInstance(Widget.class,
                new int[] {geometry.count, geometry.step });

        levels = (int[][]) Array.newInstance(int.class,
                new int[] {geometry.count, geometry.step });
        // Without cell positions all levels stay 0.
        if (cellPositions != null) {
            for (int i = 0; i < patterns.length; ++i) {
                if (patterns[i] == null) {
                    continue;
                }
                final CellPositions highlight = patterns[i].getWinPositions(getSymbols(), cellPositions);
                for (int w = 0; w < highlight.size(); ++w) {
                    final int reel = highlight.getColumn(w);
                    final int row = highlight.getRow(w);
                    // since there can be several patterns, we're setting the
                    // highest level to the cell's value
                    final int size = highlight.size();
                    // A cell covered by a 3-cell and a 5-cell match gets level 5. It then uses
                    // texture entry 5, or entry 0 if the list is shorter.
                    if (levels[reel][row] < size) {
                        levels[reel][row] = size;
                    }
                }
            }
        }
    }

    /**
     * Enable or disable animated highlighting. 
     * 
     * @param animate
     *            If set to false the highlight's actual cycling transform alpha
     *            animation will be disabled.
     */
    public void setAnimate(final boolean animate) {
        this.animate = animate;
    }

    /**
     * Sets whether placed cells are stacked starting at the last cell instead
     * of the first one.
     */
    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Forgets remembered cells and deletes all child components
     */
    @Override
    public void reset() {
        // Reads the old cell table, so it has to run before the table is replaced.
        unhideCells();
        cells = (Widget[][]) Array.newInstance(Widget.class,
                new int[] {geometry.count, geometry.step });
        removeAll();
    }

    /**
     * Remove the symbol at the given position
     */
    @Override
    public void removeSymbol(final int reel, final int row) {
        if (cells[reel][row] != null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChild(i) == cells[reel][row].getParent()) {
                    getChild(i).removeFromParent();
                    cells[reel][row] = null;
                    // Level -1 makes a later placement use the table passed to placeSymbolAt.
                    levels[reel][row] = -1;
                    break;
                }
            }
        }
    }
}
