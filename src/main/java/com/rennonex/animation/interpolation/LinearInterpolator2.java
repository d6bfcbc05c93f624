/*
 * Maps position in [0, 1] onto the count-1 gaps and blends the two neighbouring samples linearly;
 * e.g. count 3, position 0.75 gives idx 1, t 0.5, halfway between values[1] and values[2].
 */
package com.rennonex.animation.interpolation;

import com.rennonex.animation.core.Interpolator;

public class LinearInterpolator2 implements Interpolator {
    
    @Override
    public double interpolate(double position, double[] values, int count) {
        int idx = Math.min(Math.max((int) Math.floor((count - 1) * position), 0), count - 2);
        double t = (count - 1) * position - idx;
        double start = values[idx];
        
        return start + (values[idx + 1] - start) * t;
    }
}
