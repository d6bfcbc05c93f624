/*
 * Declares double-valued setters and getters for the left, top, width and height of an animated
 * rectangle.
 */
package com.rennonex.animation.accessors;

public interface BoundsAccessor {
    
    void setLeft(double value);
    void setTop(double value);
    void setWidth(double value);
    void setHeight(double value);
    
    double getLeft();
    double getTop();
    double getWidth();
    double getHeight();
}
