package com.rennonex.animation2;

import com.rennonex.core.log.Check;

/**
 * implementation of ease in and out for animations
 * the default values for easing are:
 *
 *
 * <table border="1"><tr><td>name</td><td>easeIn</td><td>easeOut</td></tr>
 * <tr><td>smoothInOut</td><td>0.5</td><td>0.5</td></tr>
 * <tr><td>smoothIn</td><td>0.3</td><td>0.2</td></tr>
 * <tr><td>smoothOut</td><td>0.0</td><td>0.5</td></tr>
 * <tr><td>sharpIn</td><td>1.0</td><td>0.0</td></tr>
 * <tr><td>sharpOut</td><td>0.0</td><td>1.0</td></tr>
 * <tr><td>linear</td><td>0.0</td><td>0.0</td></tr>
 * </table>
 */
public class EaseCurve {

    /** wait, wait, wait, and then wham*/
    public static final EaseCurve sharpIn = new EaseCurve(1, 0);
    /** ease in, then come to a smooth halt */
    public static final EaseCurve sharpOut = new EaseCurve(0, 1);
    /** speed up a little, then smoothly move to your target */
    public static final EaseCurve smoothOut = new EaseCurve(0, 0.5);
    /** start slowly, then build up pace */
    public static final EaseCurve smoothIn = new EaseCurve(0.3, 0.2);
    /** speed up, take a rest in the middle and go on smoothly */
    public static final EaseCurve smoothInOut = new EaseCurve(0.5, 0.5);

    private double easeIn;
    private double easeOut;


    /**
     * create a linear ease
     */
    public EaseCurve() {
        this(0, 0);
    }


    /**
     * create a new ease with the given values, both values must be in range
     * of  0 <= v <= 1, and the sum of both values must not be greater than 1
     */
    public EaseCurve(double easeIn, double easeOut) {
        // Both parts must fit into the 0 to 1 range together, which keeps k below at least 1.
        Check.check(easeIn >= 0 && easeIn <= 1 &&
                easeOut >= 0 && easeOut <= 1 &&
                easeIn + easeOut <= 1, "values not in range");
        this.easeIn = easeIn;
        this.easeOut = easeOut;
    }


    /**
     * get the interpolated value for the given ease transformer, input value t
     *
     * @param t is a value between 0 (start) and 1 (end)
     * @return a transformed value between 0 (start) and 1 (end)
     */
    public double ease(double t) {
        double v = 0;


        // Inputs outside (0, 1) are clamped to 0 or 1.
        if (t <= 0) {
            v = 0;
        } else if (t >= 1) {
            v = 1;
        } else {
            double norm = 1.0;

            // the ease values specify the weight of their respective curves, both are normalized
            // so that the curved parts and the linear middle part meet with the same slope
            double k = 2 - easeIn - easeOut;
            double a1 = easeOut / k;
            double a0 = easeIn / k;


            // This branch is reachable only with easeIn > 0, because t > 0 here, so the division
            // is defined. The same holds for easeOut in the next branch.
            if (t <= easeIn) {
                //constant acceleration, multiply by t^2
                v = (a0 / (norm * easeIn * easeIn)) * t * t;
            } else if (t >= 1 - easeOut) {
                //constant deceleration, multiply by (t-1)^2
                v = 1 - (a1 / (norm * easeOut * easeOut)) * (1 - t) * (1 - t);
            } else {
                //linear part in the middle
                v = ((1 - a1 - a0) / (1 - easeOut - easeIn)) * (t - easeIn) + a0;
            }
        }
        return v;
    }
}
