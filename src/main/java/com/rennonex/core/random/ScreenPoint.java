/*
 * Mutable pair of double coordinates, with value equality and a hash that agrees with it.
 */
package com.rennonex.core.random;

/** A helper class to store X / Y coordinates
  */
public class ScreenPoint {
    /**
     * Public and mutable: changing a point held in a hashed collection changes its hash.
     */
    public double x, y;

    public ScreenPoint() {
        x = y = 0.0d;
    }
    
    public ScreenPoint(double x, double y) {
        set(x, y);
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof ScreenPoint) {
            ScreenPoint point = (ScreenPoint) other;
            // Uses ==, so a NaN coordinate never equals itself, while 0.0 equals -0.0.
            return point.x == x && point.y == y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0.0 and -0.0 compare equal above, so they must hash alike
        long bx = Double.doubleToLongBits(x == 0.0d ? 0.0d : x);
        long by = Double.doubleToLongBits(y == 0.0d ? 0.0d : y);
        int result = (int) (bx ^ (bx >>> 32));
        return 31 * result + (int) (by ^ (by >>> 32));
    }

    @Override
    public String toString() {
        // ScreenPoint(1.5, 2) prints as "[x:1.5 y:2.0]".
        return "[x:" + x + " y:" + y + "]";
    }

}
