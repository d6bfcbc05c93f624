/*
 * Draws symbol textures over reel cells inside container children, positioned by the shifted
 * geometry. Without animation, prepareLayout only resets the cell table, and callers place cells
 * one by one through placeSymbol or placeSymbolAt, each cell at most once. With animation,
 * prepareLayout also marks cells in any pattern's win positions and fills every cell that has a
 * texture at once, tinting marked cells with the highlight transform and the rest with the
 * fallback transform. setAnimate has to be called before prepareLayout to affect it, and
 * prepareLayout must run before any placement allocates cells.
 */
package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Texture;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.ReelGeometry;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Places symbol textures over grid cells. When animated, every cell is filled
 * on layout, tinted with the highlight transform where a pattern matched and
 * with the fallback transform elsewhere.
 */
public class StaticHighlight extends AbstractHighlight {

    /**
     * Indexed by symbol character; each Vector holds Texture objects by table index and may be
     * null or empty.
     */
    private final Vector[] textureLists;

    private boolean animate;

    private ColorTransform fallbackTransform;

    /**
     * Widget placed at each reel and row, null where nothing is placed; sized count by step in
     * prepareLayout and reset.
     */
    private Widget[][] cells;

    /**
     * True where a pattern's win position covers the cell; built only in animated layouts.
     */
    private boolean[][] tintedCells;

    public StaticHighlight(final Container parent, final int x, final int y, final int gridWidth,
            final int gridHeight, final Vector[] textures, final int spacingHorizontal, final ReelGeometry geometry,
            final int spacingVertical, final int spacing) {
        super(parent, x, y, gridWidth, gridHeight, geometry, null, spacingVertical, spacing);
        this.textureLists = textures;
    }

    @Override
    public void placeSymbol(final int reel, final int row, final int table) {
        placeSymbolAt(reel, row, table, -1);
    }

    /**
     * Returns null for a negative table or a missing or empty list, and falls back to element 0
     * when the table is past the end or its entry is null: with two textures, table 3 gives
     * element 0.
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

    @Override
    public void placeSymbolAt(final int reel, final int row, final int table, final int layer) {
        // Animated placement replaces an existing cell; otherwise the first placed cell is kept
        // and later calls do nothing.
        if (animate) {
            if (cells[reel][row] != null) {
                final Widget old = cells[reel][row];
                removeSymbol(reel, row);
                Widget.destroy((ImageTile) old);
                cells[reel][row] = null;
            }
        } else if (cells[reel][row] != null) {
            return;
        }
        final char symbol = getSymbolAt(reel, row);
        final Texture tex = getTexture(symbol, table);

        if (tex != null) {
            final int x = geometry.getAnchor(reel);
            // Scaled textures grow upward: margin 80 and scale 3 lift y by 160 and make h 240, so
            // the bottom edge stays where a scale-1 cell's would be.
            final int y = (geometry.getExtent(reel) + geometry.getBoundary(row))
                    + ((tex.getScaleX() - 1) * (geometry.margin * -1));
            final int w = geometry.offset;
            final int h = tex.getScaleX() * geometry.margin;
            final Container parent = new Container(this, x, y, w, h);
            parent.setBackground(getTransform());
            final ImageTile it = new ImageTile(parent, 0, 0, parent.getWidth(), parent.getHeight(), tex, 0, 0,
                    tex.getWidth(), tex.getHeight());
            cells[reel][row] = it;

        }
    }

    @Override
    public void prepareLayout(final int[] positions, final ReelSet reelSet, final ReelPattern[] patterns,
            final CellPositions[] cellPositions) {
        // Replacing the table drops track of earlier placements; their widgets remain children
        // until reset calls removeAll.
        super.prepareLayout(positions, reelSet, patterns, cellPositions);
        cells = (Widget[][]) Array.newInstance(Widget.class,
                new int[] {geometry.count, geometry.step });

        // Non-animated layouts stop here and wait for explicit placements.
        if (!animate) {
            return;
        }

        super.prepareLayout(positions, reelSet, patterns, cellPositions);

        tintedCells = (boolean[][]) Array.newInstance(boolean.class,
                new int[] {geometry.count, geometry.step });
        if (cellPositions != null) {
            for (int i = 0; i < patterns.length; ++i) {
                final CellPositions highlight = patterns[i].getWinPositions(getSymbols(), cellPositions);
                for (int w = 0; w < highlight.size(); ++w) {
                    final int reel = highlight.getColumn(w);
                    final int row = highlight.getRow(w);
                    tintedCells[reel][row] = true;
                }
            }
        }

        // Every cell is filled using texture table 0, whatever table callers pass to placeSymbol.
        for (int reel = 0; reel < geometry.count; ++reel) {
            for (int row = 0; row < geometry.step; ++row) {
                final char symbol = getSymbolAt(reel, row);
                final Texture tex = getTexture(symbol, 0);

                if (tex != null) {
                    int x = geometry.getAnchor(reel);
                    int y = (geometry.getExtent(reel) + geometry.getBoundary(row))
                            + ((tex.getScaleX() - 1) * (geometry.margin * -1));
                    int w = geometry.offset;
                    int h = tex.getScaleX() * geometry.margin;

                    Container parent = new Container(this, x, y, w, h);

                    if (tintedCells[reel][row]) {
                        parent.setBackground(getTransform());
                    } else {
                        parent.setBackground(fallbackTransform);
                    }
                    ImageTile c = new ImageTile(parent, 0, 0, parent.getWidth(), parent.getHeight(), tex, 0, 0,
                            tex.getWidth(), tex.getHeight(), true);
                    cells[reel][row] = c;

                }
            }
        }
    }

    /**
     * Enable or disable animated highlighting.
     */
    public void setAnimate(final boolean animate) {
        this.animate = animate;
    }

    public void setFallbackTransform(final ColorTransform fallbackTransform) {
        this.fallbackTransform = fallbackTransform;
    }

    /**
     * Forgets remembered cells and deletes all child components
     */
    @Override
    public void reset() {
        // The table is replaced before removeAll so no entry points at a removed widget.
        cells = (Widget[][]) Array.newInstance(Widget.class,
                new int[] {geometry.count, geometry.step });

        removeAll();
    }

    /**
     * Remove the symbol at the given position, has to be placed again if needed
     */
    @Override
    public void removeSymbol(final int reel, final int row) {
        // Matches the cell's container among direct children; the entry is cleared only when that
        // container is found.
        if (cells[reel][row] != null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChild(i) == cells[reel][row].getParent()) {
                    getChild(i).removeFromParent();
                    cells[reel][row] = null;
                    break;
                }
            }
        }
    }
}
