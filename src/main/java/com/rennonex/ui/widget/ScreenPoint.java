package com.rennonex.ui.widget;

/**
 * A point on screen, given by its x and y position.
 */
public class ScreenPoint {

    /**
     * Position
     */
    public int posX;
    /**
     * Position
     */
    public int posY;

    /**
     * Starts at 0:0
     */
    public ScreenPoint() {
        // Delegates to the two-argument constructor so the fields are set in one place.
        this(0, 0);
    }

    /**
     * Defines a new screen point
     *
     * @param posX x position
     * @param posY y position
     */
    public ScreenPoint(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Compares with another screen point by position
     */
    @Override
    public boolean equals(Object object) {
        boolean isEqual;

        // Two points are equal when both coordinates match. Any other object falls back to
        // identity comparison.
        if (object instanceof ScreenPoint) {
            ScreenPoint other = (ScreenPoint) object;
            isEqual = posX == other.posX && posY == other.posY;
        } else {
            isEqual = super.equals(object);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        return 31 * posX + posY;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[x=" + posX + ",y=" + posY + "]";
    }
}
