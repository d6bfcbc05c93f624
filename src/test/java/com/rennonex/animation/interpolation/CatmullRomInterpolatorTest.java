/*
 * Checks the curve through just two key values: at positions 0, 0.5 and 1 it gives 10, 15 and 20,
 * the two ends and their midpoint.
 */
package com.rennonex.animation.interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The curve through the key values, as PathMode.CURVED uses it. */
public class CatmullRomInterpolatorTest {

    @Test
    public void twoKeyValuesRunFromTheFirstToTheSecond() {
        CatmullRomInterpolator curve = new CatmullRomInterpolator();
        double[] values = {10, 20};
        assertEquals(10, curve.interpolate(0, values, 2), 1e-9);
        assertEquals(15, curve.interpolate(0.5, values, 2), 1e-9);
        assertEquals(20, curve.interpolate(1, values, 2), 1e-9);
    }
}
