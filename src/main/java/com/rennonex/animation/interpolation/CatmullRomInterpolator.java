/*
 * Interpolates smoothly through a sequence of samples with Catmull-Rom splines. A position in [0,
 * 1] is spread over the count-1 gaps between samples, and the gap's two neighbouring samples shape
 * the curve.
 */
package com.rennonex.animation.interpolation;

import com.rennonex.animation.core.Interpolator;

public class CatmullRomInterpolator implements Interpolator {
    
    // Catmull-Rom segment between p1 and p2 at t in [0, 1]
    private double hermite(double p0, double p1, double p2, double p3, double t) {
        // At t=0 this reduces to p1 and at t=1 to p2; the outer terms add tangents of half the
        // neighbour differences, (p2-p0)/2 and (p3-p1)/2.
        return (p2 - p0) * 0.5 * (t * t * t - 2.d * t * t + t) + 
        ((2.d * t * t * t - 3.d * t * t + 1) * p1 + (-2.d * t * t * t + 3.d * t * t) * p2) + 
        (p3 - p1) * 0.5 * (t * t * t - t * t);
    }
    
    @Override
    public double interpolate(double position, double[] values, int count) {
        double retval;
        // idx is clamped to [0, count-2] so position 1.0 stays in the last gap with t=1; e.g.
        // count 5, position 0.6 gives 2.4, idx 2, t 0.4, handled by the interior branch with
        // values[1..4].
        int idx = Math.min(Math.max((int) Math.floor((count - 1) * position), 0), count - 2);
        double t = (count - 1) * position - idx;
        
        // Edge gaps repeat the end sample as the missing neighbour; with count 2 the first branch
        // wins and values[min(2, 1)] is values[1].
        if (idx == 0) {
            retval = hermite(values[0], values[0], values[1], values[Math.min(2, count - 1)], t);
        } else if (idx == count - 2) {
            retval = hermite(values[count - 3], values[count - 2], values[count - 1], values[count - 1], t);
        } else {
            retval = hermite(values[idx - 1], values[idx], values[idx + 1], values[idx + 2], t);
        }
        
        return retval;
    }
}
