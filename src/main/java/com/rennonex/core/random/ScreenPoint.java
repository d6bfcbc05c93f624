package com.rennonex.core.random;

/** A helper class to store X / Y coordinates
  */
public class ScreenPoint {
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
            return point.x == x && point.y == y;
        }
        return false;
    }

    @Override
    public String toString() {
        return "[x:" + x + " y:" + y + "]";
    }

}
