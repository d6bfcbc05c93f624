package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.SimpleShape;

/**
 * Utility class for computing arrow shape coordinates. It has no internal state.
 */
final class ArrowGeometry extends SimpleShape
{
    /**
     * Returns the X value of the arrow position.
     * 
     * @param x to adjust.
     * @param w diameter.
     * @param center whether to use the arrow center as coordinate origin.
     */
    public static int adjustArrowX(int x, int w, boolean center)
    {
        // w / 2 truncates toward zero, so the shift is half of |w| for either sign (w = -7 moves x
        // left by 3). Otherwise a negative w moves the origin to the left edge: x 10, w -4 → 6.
        if (center)
            x -= Math.abs(w / 2);
        else
            if (w < 0) x += w;
        return x;
    }

    /**
     * Shape coordinates of the symbol.
     * 
     * @param x position of the symbol.
     * @param y position of the symbol.
     * @param w size of the symbol.
     * @param center whether to use the arrow center as coordinate origin.
     * @return an array of values {x0, y0, x1, y1, ...}
     */
    public static int[] arrowPoints(int x, int y, int w, boolean center)
    {
        int size = Math.abs(w);
        int pX = size / 2;
        int pY = size / 2;
        
        if (center)
        {
            x += size / 2;
            y += size / 2;
        }
        else
        {
            if (w < 0)
            {
                x += pX + size;
                y += pY + size;
            }
            else { x -= size / 2; y -= size / 2; }
        }

        // Five points, the last repeating the first, so the outline closes.
        return new int[] { pX, pY, x, pY, x, y, pX, y, pX, pY };
    }

    /**
     * Returns the line end value of the arrow position.
     * 
     * @param x to adjust.
     * @param w diameter.
     * @param center whether to use the arrow center as coordinate origin.
     */
    public static int adjustArrowEnd(int x, int w, boolean center)
    {
        // With negative w and no centering, x - 2w equals x + 2|w|: x 10, w -4 → 18.
        if (center)
            x += Math.abs(w);
        else
            if (w < 0) x -= 2 * w;
        return x;
    }
}
