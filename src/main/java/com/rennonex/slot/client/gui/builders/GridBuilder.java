/*
 * Collects reel grid settings through chained setters and turns them into a ReelGeometry in build.
 * build picks a constructor by which of the offset and weight arrays are present. With neither
 * array, the geometry gets columns, rows, cell size and gap directly. Otherwise it receives
 * explicit per-column offsets and weights, and any missing array is derived.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.descriptor.AbstractDescriptor;

public final class GridBuilder extends AbstractDescriptor {
    private int columns;
    private int rows;
    private int cellWidth;
    private int cellHeight;
    private int gap;
    private int[] indices;
    private int[] weights;

    protected GridBuilder() {
    }

    public static GridBuilder create() {
        return new GridBuilder();
    }

    public GridBuilder setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public GridBuilder setRows(int rows) {
        this.rows = rows;
        return this;
    }

    public ReelGeometry build() {
        ReelGeometry geometry;
        if (this.indices == null && this.weights == null) {
            geometry = new ReelGeometry(this.columns, this.rows, this.cellWidth, this.cellHeight, this.gap);
        } else if (this.indices == null) {
            // Offsets step by cell width plus gap, starting from 0; with width 60, gap 4 and three
            // columns they are 0, 64 and 128. When the weight array is present, its length sets
            // the column count instead of columns.
            int cellSpan = this.gap + this.cellWidth;
            int sz = this.columns;
            if (this.weights != null) sz = this.weights.length;
            int[] ix = new int[sz];
            for (int i = 0; i < ix.length; i++) {
                ix[i] = cellSpan * i;
            }
            geometry = new ReelGeometry(ix.length, this.rows, this.cellWidth, this.cellHeight, ix, this.weights);
        } else if (this.weights == null) {
            // Missing weights become zeros, one per offset.
            int[] w = new int[this.indices.length];
            for (int j = 0; j < w.length; j++) {
                w[j] = 0;
            }
            geometry = new ReelGeometry(this.indices.length, this.rows, this.cellWidth, this.cellHeight, this.indices, w);
        } else {
            geometry = new ReelGeometry(this.indices.length, this.rows, this.cellWidth, this.cellHeight, this.indices, this.weights);
        }
        return geometry;
    }

    public GridBuilder setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        return this;
    }

    public GridBuilder setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        return this;
    }

    public GridBuilder setGap(int gap) {
        this.gap = gap;
        return this;
    }

    public String toString() {
        // Formats as columns x rows, then cell width x height, then gap, for example [5x3 60x60
        // 4].
        return "[" + this.columns + 'x' + this.rows + ' ' + this.cellWidth + 'x' + this.cellHeight + ' ' + this.gap + ']';
    }
}
