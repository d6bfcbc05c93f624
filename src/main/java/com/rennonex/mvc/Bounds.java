/*
 * Mutable rectangle in doubles, given by its top-left corner and size. For example, x=10 and
 * width=20 give right() 30 and a center x of 20.
 */
package com.rennonex.mvc;

import com.rennonex.core.random.ScreenPoint;

public class Bounds {
    public double x;
    public double y;
    public double width;
    public double height;

    public Bounds() {
    }

    public ScreenPoint center() {
        return new ScreenPoint(this.x + this.width / 2.0D, this.y + this.height / 2.0D);
    }

    public double bottom() {
        return this.y + this.height;
    }

    public double right() {
        return this.x + this.width;
    }
}
