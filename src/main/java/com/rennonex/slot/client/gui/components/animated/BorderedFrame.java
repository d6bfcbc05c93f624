package com.rennonex.slot.client.gui.components.animated;

import com.rennonex.ui.widget.AlphaGroup;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.VectorGroup;

/**
 * Rectangle with an optional fill and an optional stroke.
 */
public class BorderedFrame extends AlphaGroup {

    /**
     * @param width including stroke, if any
     * @param height including stroke if any.
     */
    public BorderedFrame(Container parent, int i, int i1, int width, int height, int strokeWidth, ColorValue strokeTint, ColorValue fillTint, int polyBwdExtra) {
        super(parent, i, i1, width, height);
        final VectorGroup v = new VectorGroup(this, 0, 0, width, height);

        if (polyBwdExtra > 0) {
            // The inset is 0, so the fill polygon covers the full width and height and the sizes
            // stay unchanged.
            int polyBwd = 0;
            int x = polyBwd;
            int y = polyBwd;
            width -= 2 * polyBwd;
            height -= 2 * polyBwd;
            // The first point is repeated at the end to close the outline.
            int[] points = new int[] { x, y, x + width, y, x+width, y+height, x, y+height, x, y };
            v.addPolygon(points, new ColorValue[] { fillTint }, null, polyBwdExtra);
        }
        if(strokeWidth > 0) {
            // stroke is centered on the outline, so inset it by half its width
            int strokeOffset = strokeWidth / 2;
            int[] points = new int[] {
                    strokeOffset, strokeOffset, // x0, y0
                    width - strokeOffset, strokeOffset, // x1, y1
                    width - strokeOffset, height - strokeOffset,
                    strokeOffset, height - strokeOffset, // x3, y3
                    strokeOffset, strokeOffset };

            v.addCurve(points, strokeWidth, strokeTint);
        }
    }
}
