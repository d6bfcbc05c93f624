/*
 * Reads and writes one double so an animation can drive a scalar.
 */
package com.rennonex.animation.accessors;

public interface ValueAccessor {
    void setValue(double value);
    double getValue();
}
