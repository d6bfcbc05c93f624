/*
 * Draws a slot win line on a VectorGroup as two strokes of the same shapes: a wide outer one
 * first, then a narrower inner one on top, which leaves a border of the outer colour. The setters
 * supply the winning cells, the label text, the text measurer and the label index, and update()
 * then draws from that state. When there are winning cells, update() frames each vertical run of
 * them, draws the points polyline only in the horizontal bands between winning columns by clipping
 * it with Cohen-Sutherland, and places a label. When there are none, the whole polyline is drawn
 * without clipping.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.VectorGroup;

public class WinLineDecorator {

    private static final Logger log;
    /**
     * Winning cells as column and row pairs; while null or empty, update() draws the full polyline
     * instead of frames.
     */
    private CellPositions lines;
    private String text;
    private TextMeasurer listener;
    private Container canvas;
    private VectorGroup surface;
    private int innerLength;
    private int outerLength;
    /**
     * Polyline of the win line as interleaved x,y pairs.
     */
    private int[] points;
    private ColorValue innerLayer;
    private ColorValue outerLayer;
    private ReelGeometry grid;
    private boolean enabled;
    private int lineIndex;

    public WinLineDecorator(Container canvas, VectorGroup surface, int[] points, int outerLength, int border, ColorValue innerLayer, ColorValue outerLayer, ReelGeometry grid) {
        this.canvas = canvas;
        this.surface = surface;
        // The inner stroke is thinner by one border on each side, so outer 10 with border 2 gives
        // inner 6.
        this.innerLength = outerLength - 2 * border;
        this.outerLength = outerLength;
        this.points = points;
        this.innerLayer = innerLayer;
        this.outerLayer = outerLayer;
        this.grid = grid;
        // Starts true, and update() draws nothing while this stays true.
        this.enabled = true;
        this.lineIndex = 0;
    }

    // Cohen-Sutherland out code: 1 = left, 2 = top, 4 = right, 8 = bottom
    private static int computeOutCode(IntRect rect, double x, double y) {
        // Width 0 or less sets both left and right (5), and height 0 or less sets both top and
        // bottom (10). Any two points then share a bit, so clipSegment rejects every segment
        // against an empty rectangle.
        byte code = 0;
        if (rect.width <= 0) {
            code |= 5;
        } else if (x < (double) rect.x) {
            code |= 1;
        } else if (x > (double) rect.x + (double) rect.width) {
            code |= 4;
        }

        if (rect.height <= 0) {
            code |= 10;
        } else if (y < (double) rect.y) {
            code |= 2;
        } else if (y > (double) rect.y + (double) rect.height) {
            code |= 8;
        }

        return code;
    }

    /**
     * Moves and resizes the box through ArrowGeometry, builds the stroke shape from the original
     * size, and then draws it unclipped, shifted to the adjusted corner.
     */
    private void drawSegment(int x, int y, int width, int height, int thickness, ColorValue color, boolean arrow) {
        int adjustedX = ArrowGeometry.adjustArrowX(x, thickness, arrow);
        int adjustedY = ArrowGeometry.adjustArrowX(y, thickness, arrow);
        int adjustedWidth = ArrowGeometry.adjustArrowEnd(width, thickness, arrow);
        int adjustedHeight = ArrowGeometry.adjustArrowEnd(height, thickness, arrow);
        int[] shape = ArrowGeometry.arrowPoints(width, height, thickness, arrow);
        this.drawClippedSegment(adjustedX, adjustedY, adjustedWidth, adjustedHeight, thickness, shape, color, false, 0, 0);
    }

    private void drawClippedSegment(int left, int top, int width, int height, int thickness, int[] shape, ColorValue color, boolean clip, int offsetX, int offsetY) {
        Check.check(shape.length > 0, "You try to add a line with length 0!");
        int[] copy = new int[shape.length];
        int count;
        // Each consecutive point pair is clipped as one segment, and the segments that survive are
        // joined back into a polyline.
        if (clip) {
            int[] clipped = new int[shape.length];
            count = 0;

            for (int index = 0; index < shape.length; index += 2) {
                if (shape.length > index + 2) {
                    IntRect bounds = new IntRect(left, top, width, height);
                    int[] segment = clipSegment((double) shape[index], (double) shape[index + 1], (double) shape[index + 2], (double) shape[index + 3], bounds);
                    if (segment != null) {
                        // Each kept segment is written at count*2, so its start point overwrites
                        // the previous kept segment's end point. With shape.length n there are at
                        // most n/2-1 segments, and the last write ends exactly at n.
                        System.arraycopy(segment, 0, clipped, count * 2, 4);
                        ++count;
                    }
                }
            }

            count = 0;

            int index;
            for (index = 0; index < clipped.length; index += 2) {
                // Points still at (0,0), including the unwritten tail of the array, are not
                // counted, and the array is cut to count*2 ints.
                if (clipped[index] != 0 || clipped[index + 1] != 0) {
                    ++count;
                }
            }

            index = count * 2;
            shape = new int[index];
            System.arraycopy(clipped, 0, shape, 0, index);
        } else {
            for (count = 0; count < shape.length; count += 2) {
                // Without clipping, the shift is applied in place to the array passed in. With
                // left and top both 0, as in drawFull, the array is unchanged.
                shape[count] += left;
                shape[count + 1] += top;
            }
        }

        if (shape.length > 0) {
            this.surface.addCurve(shape, thickness, color);
        } else {
            log.verbose("The whole line has been clipped!?!?! Something wrong in the decorator concerning the win lines?!");
        }

    }

    // Cohen-Sutherland clipping of one segment; null if it lies completely outside
    private static int[] clipSegment(double x1, double y1, double x2, double y2, IntRect rect) {
        double left = (double) rect.x;
        double right = rect.x + rect.width;
        double top = (double) rect.y;
        double bottom = rect.y + rect.height;
        int code1 = computeOutCode(rect, x1, y1);
        int code2 = computeOutCode(rect, x2, y2);

        // The loop ends when both endpoints lie inside. Each pass moves one outside endpoint onto
        // the edge it crosses, checking left, right, bottom and top in that order. An edge the
        // segment runs parallel to is skipped. If dx is 0, both x values are equal, so a left or
        // right bit is shared and the segment is rejected first.
        while ((code1 | code2) != 0) {
            if ((code1 & code2) != 0) {
                return null;
            }

            double dx = x2 - x1;
            double dy = y2 - y1;
            if (code1 != 0) {
                if ((code1 & 1) == 1 && dx != 0.0D) {
                    // Example with rect (0,0,100,50) and segment (-20,10) to (80,30): dx=100 and
                    // dy=20, so y1 gains 20*20/100 = 4. The start becomes (0,14) and the result is
                    // {0,14,80,30}.
                    y1 += (left - x1) * dy / dx;
                    x1 = left;
                } else if ((code1 & 4) == 4 && dx != 0.0D) {
                    y1 += (right - x1) * dy / dx;
                    x1 = right;
                } else if ((code1 & 8) == 8 && dy != 0.0D) {
                    x1 += dx * (bottom - y1) / dy;
                    y1 = bottom;
                } else if ((code1 & 2) == 2 && dy != 0.0D) {
                    x1 += dx * (top - y1) / dy;
                    y1 = top;
                }

                code1 = computeOutCode(rect, x1, y1);
            } else if (code2 != 0) {
                if ((code2 & 1) == 1 && dx != 0.0D) {
                    y2 += (left - x2) * dy / dx;
                    x2 = left;
                } else if ((code2 & 4) == 4 && dx != 0.0D) {
                    y2 += (right - x2) * dy / dx;
                    x2 = right;
                } else if ((code2 & 8) == 8 && dy != 0.0D) {
                    x2 += dx * (bottom - y2) / dy;
                    y2 = bottom;
                } else if ((code2 & 2) == 2 && dy != 0.0D) {
                    x2 += dx * (top - y2) / dy;
                    y2 = top;
                }

                code2 = computeOutCode(rect, x2, y2);
            }
        }

        // Coordinates are cut to int by truncation.
        return new int[]{(int) x1, (int) y1, (int) x2, (int) y2};
    }

    public void update() {
        // Drawing runs only while enabled is false and at least one thickness is non-zero. Both
        // outer passes come before both inner passes, so the inner colour ends up on top
        // everywhere.
        if (!this.enabled && (this.outerLength != 0 || this.innerLength != 0)) {
            if (this.lines != null && this.lines.size() != 0) {
                this.drawWinLines(this.outerLength, this.outerLayer);
                if (this.points != null) {
                    this.drawGaps();
                }

                this.drawWinLines(this.innerLength, this.innerLayer);
                this.drawText();
            } else if (this.points != null) {
                this.drawFull();
            }

        }
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    // Frames every run of consecutive winning cells within a column
    protected void drawWinLines(int thickness, ColorValue color) {
        // Only a cell that starts a run draws, meaning it is in row 0 or the cell above is not
        // winning. Cells (2,1), (2,2) and (2,3) give one frame from row 1 with end 4, so its
        // height is margin*3. The cells at rows 2 and 3 are skipped.
        for (int index = 0; index < this.lines.size(); ++index) {
            int column = this.lines.getColumn(index);
            int row = this.lines.getRow(index);
            if ((row == 0 || !this.lines.contains(column, row - 1)) && column < this.grid.count) {
                int end = row + 1;

                // The run also stops at grid.step rows.
                while (this.lines.contains(column, end) && end < this.grid.step) {
                    ++end;
                }

                int x = this.grid.getAnchor(column);
                int y = this.grid.getExtent(column) + this.grid.getBoundary(row);
                int width = this.grid.offset;
                int height = this.grid.margin * (end - row);
                this.drawSegment(x, y, width, height, thickness, color, true);
            }
        }

    }

    public void setListener(TextMeasurer listener) {
        this.listener = listener;
    }

    public void setLines(CellPositions lines) {
        this.lines = lines;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected void drawFull() {
        // The outer stroke is drawn first and the inner one over it, both across the whole
        // surface.
        this.drawClippedSegment(0, 0, this.surface.getWidth(), this.surface.getHeight(), this.outerLength, this.points, this.outerLayer, false, 0, 0);
        this.drawClippedSegment(0, 0, this.surface.getWidth(), this.surface.getHeight(), this.innerLength, this.points, this.innerLayer, false, 0, 0);
    }

    // Draws the line only in the gaps between the columns that hold winning cells
    protected void drawGaps() {
        int previous = -1;

        int start;
        int anchor;
        int end;
        // Each winning column closes a band that starts at the right edge of the previous winning
        // column, anchor plus offset, or at 0 for the first one. The band ends at this column's
        // anchor and is as tall as the surface. Columns with no winning cells fall inside a band,
        // so the line crosses them.
        for (int column = 0; column < this.grid.count; ++column) {
            if (this.lines.containsColumn(column)) {
                if (previous == -1) {
                    start = 0;
                } else {
                    anchor = this.grid.getAnchor(previous);
                    start = anchor + this.grid.offset;
                }

                end = this.grid.getAnchor(column);
                this.drawClippedSegment(start, 0, end - start, this.surface.getHeight(), this.outerLength, this.points, this.outerLayer, true, -start, 0);
                this.drawClippedSegment(start, 0, end - start, this.surface.getHeight(), this.innerLength, this.points, this.innerLayer, true, -start, 0);
                previous = column;
            }
        }

        // The last band runs from the last winning column to the surface width. With no winning
        // column it covers the whole width. For winning columns 1 and 3 the bands are [0,
        // anchor(1)), [anchor(1)+offset, anchor(3)) and [anchor(3)+offset, width).
        if (previous == -1) {
            start = 0;
        } else {
            anchor = this.grid.getAnchor(previous);
            start = anchor + this.grid.offset;
        }

        end = this.surface.getWidth();
        this.drawClippedSegment(start, 0, end - start, this.surface.getHeight(), this.outerLength, this.points, this.outerLayer, true, -start, 0);
        this.drawClippedSegment(start, 0, end - start, this.surface.getHeight(), this.innerLength, this.points, this.innerLayer, true, -start, 0);
    }

    protected void drawText() {
        if (this.lines.size() != 0 && this.text != null) {
            int column = this.lines.getColumn(0);
            int row = this.lines.getRow(0);
            // The label goes at cell lineIndex. An index of 0 or less uses the first cell, and one
            // past the end uses the last, so 5 with 3 cells picks index 2.
            if (this.lineIndex > 0) {
                if (this.lineIndex < this.lines.size()) {
                    column = this.lines.getColumn(this.lineIndex);
                    row = this.lines.getRow(this.lineIndex);
                } else {
                    int last = this.lines.size() - 1;
                    column = this.lines.getColumn(last);
                    row = this.lines.getRow(last);
                }
            }

            if (column < this.grid.count) {
                // inset the label by 7% of the cell size
                int x = this.grid.getAnchor(column) + (int) (this.grid.offset * 0.07D);
                int extent = this.grid.getExtent(column);
                int y = this.grid.getBoundary(row) + extent - (int) (this.grid.margin * 0.07D);
                // The panel is built with the canvas and surface and is not stored here.
                new TextPanel(this.canvas, this.surface, x, y, HAlign.LEFT, VAlign.TOP, this.text, this.listener, this.innerLayer, this.outerLayer, this.outerLength);
            }

        }
    }

    static {
        log = Check.getChannel("slot.client");
    }
}
