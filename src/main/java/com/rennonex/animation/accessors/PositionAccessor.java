/*
 * Declares double-valued setters and getters for an animated object's coordinates and transform
 * values.
 */
package com.rennonex.animation.accessors;

public interface PositionAccessor {
    
    void setScale(double scale);
    void setX(double x);
    void setY(double y);
    void setZ(double z);
    
    double getX();
    double getY();
    double getZ();
    double getRotation();
}
