/*
 * Declares double-valued setters and getters for the color channels of an animated target.
 */
package com.rennonex.animation.accessors;

public interface ColorAccessor {
    
    void setRed(double value);
    void setGreen(double value);
    void setAlpha(double value);
    
    double getRed();
    double getGreen();
    double getBlue();
}
