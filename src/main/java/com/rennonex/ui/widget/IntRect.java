package com.rennonex.ui.widget;

/**
 * 32-bit integer based 2D-Rectangle that allows recycling.
 * Uses a static object pool to reuse objects. 
 */
public class IntRect {

    public int height;
    public int width;
    public int y;
    public int x;

    /**
     * The pool holds ten shared instances, and obtain and recycle work as a stack. At most ten may
     * be held at once, and they must be released in reverse order.
     */
    private static IntRect[] pool = new IntRect[10];
    private static int poolIndex;

    static {

        for (int i = 0; i < 10; i++) {
            pool[i] = new IntRect();
        }

        poolIndex = 0;
    }

    /**
     * Constructs a rectangle at 0d0 with dimension 0d0
     */
    public IntRect() {
        this.height = 0;
        this.width = 0;
        this.y = 0;
        this.x = 0;
    }

    /**
     * Constructs a rectangle at pos.xy with dimension wd.ht
     * @param _x
     * @param _y
     * @param _wd
     * @param _ht
     */
    public IntRect(int _x, int _y, int _wd, int _ht) {
        this.x = _x;
        this.y = _y;
        this.width = _wd;
        this.height = _ht;
    }

    /**
     * Returns the next instance of the static pool.
     *  
     * @return An IntRect instance for local use
     */
    public static IntRect obtain() {

        // Hands out the slot at poolIndex and advances the index. After recycle, the same instance
        // is returned again.
        synchronized (pool) {
            return pool[poolIndex++];
        }
    }

    /**
     * Returns a pooled object with the provided params, that will be
     * released later from the calling function.
     * @param _x
     * @param _y
     * @param _wd
     * @param _ht
     * @return
     */
    public static IntRect obtainWithBounds(int _x, int _y, int _wd, int _ht) {


        IntRect r;
        synchronized (pool) {
            r = IntRect.obtain();
            r.assign(_x, _y, _wd, _ht);
        }

        return r;
    }

    /**
     * Release the static object. After calling this function, do not use anymore
     * the instance that was retrieved by obtain.
     */
    public static void recycle() {
        synchronized (pool) {
            // Only steps the index back. The instance keeps its old fields, and plain obtain does
            // not reset them.
            poolIndex--;
        }
    }

    /**
     * Resets to 0d0 + 0d0
     */
    public void reset() {
        this.y = 0;
        this.x = 0;
        this.height = 0;
        this.width = 0;
    }

    /**
     * Replaces rectangle metrics by those stated
     * @param _x
     * @param _y
     * @param _wd
     * @param _ht
     */
    @Deprecated
    public void setBounds(int _x, int _y, int _wd, int _ht) {
        this.x = _x;
        this.y = _y;
        this.width = _wd;
        this.height = _ht;
    }

    /**
     * Resizes this rectangle to the union of itself and the passed rectangle.
     */
    public void unionWith(IntRect dstRect) {
        long tw = width;
        long th = height;
        // An OR of two values is negative when either sign bit is set. So a negative width or
        // height marks this rectangle as null, and it takes the other's bounds.
        if ((tw | th) < 0) {
            // We have a NULL rectangle, so setBounds and return.
            setBounds(dstRect.x, dstRect.y, dstRect.width, dstRect.height);
            return;
        }

        long rw = dstRect.width;
        long rh = dstRect.height;
        if ((rw | rh) < 0) {
            return;
        }

        // Edges are computed in long so x plus width cannot overflow. Example: 0,0,10,10 with
        // 5,5,10,10 gives 0,0,15,15.
        long sx = this.x;
        long sy = this.y;
        long tx2 = sx + tw;
        long ty2 = sy + th;
        long dx = dstRect.x;
        long dy = dstRect.y;
        long rx2 = dx + rw;
        long ry2 = dy + rh;
        if (sx > dx) {
            sx = dx;
        }
        if (sy > dy) {
            sy = dy;
        }
        if (tx2 < rx2) {
            tx2 = rx2;
        }
        if (ty2 < ry2) {
            ty2 = ry2;
        }
        tx2 -= sx;
        ty2 -= sy;
        // A span wider than an int is clamped to Integer.MAX_VALUE.
        if (tx2 > Integer.MAX_VALUE) {
            tx2 = Integer.MAX_VALUE;
        }
        if (ty2 > Integer.MAX_VALUE) {
            ty2 = Integer.MAX_VALUE;
        }

        setBounds((int) sx, (int) sy, (int) tx2, (int) ty2);
    }

    /**
     * Calculates the intersection of this rectangle metrics and _rect and
     * writes the resulting metrics to _dstBounds. 
     * 
     * This method does not check whether the two rectangles intersect at all.
     * @param _rect
     * @param _dstBounds
     */
    public void intersect(IntRect _rect, IntRect _dstBounds) {

        int tx1 = this.x;
        int ty1 = this.y;
        int rx1 = _rect.x;
        int ry1 = _rect.y;
        long tx2 = tx1;
        tx2 += this.width;
        long ty2 = ty1;
        ty2 += this.height;
        long rx2 = rx1;
        rx2 += _rect.width;
        long ry2 = ry1;
        ry2 += _rect.height;
        if (tx1 < rx1) {
            tx1 = rx1;
        }
        if (ty1 < ry1) {
            ty1 = ry1;
        }
        if (tx2 > rx2) {
            tx2 = rx2;
        }
        if (ty2 > ry2) {
            ty2 = ry2;
        }
        // Disjoint rectangles give a negative size. Example: 0,0,5,5 with 10,0,5,5 yields width
        // -5, which isEmpty reports as empty.
        tx2 -= tx1;
        ty2 -= ty1;
        // tx2,ty2 will never overflow (they will never be
        // larger than the smallest of the two source w,h)
        // they might underflow, though...
        if (tx2 < Integer.MIN_VALUE) {
            tx2 = Integer.MIN_VALUE;
        }
        if (ty2 < Integer.MIN_VALUE) {
            ty2 = Integer.MIN_VALUE;
        }
        _dstBounds.assign(tx1, ty1, (int) tx2, (int) ty2);


    }

    /**
     * Tests if the coordinates are inside the rectangle's surface
     * @param _x
     * @param _y
     * @return true if the point is strictly inside the rectangle's bounds
     */
    public boolean contains(int _x, int _y) {
        // Right and bottom edges are excluded, so x 0 with width 10 accepts 0 to 9.
        return (_x >= this.x
                && _x < this.x + this.width
                && _y >= this.y
                && _y < this.y + this.height);
    }

    /**
     * Moves the rectangle to the passed position.
     *
     * @param x
     * @param y
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void assign(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setSize(int width2, int height2) {
        this.width = width2;
        this.height = height2;
    }

    public void copyFrom(IntRect r) {
        this.x = r.x;
        this.y = r.y;
        this.width = r.width;
        this.height = r.height;
    }

    public boolean isEmpty() {
        // A negative size left by intersect counts as empty too.
        return (this.width <= 0 || this.height <= 0);
    }

    @Override
    public String toString() {
        String returnVal = new String("");

        returnVal = "x:" + this.x + " y:" + this.y + " width:" + this.width + " height:" + this.height;

        return returnVal;
    }
}
