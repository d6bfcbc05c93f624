package com.rennonex.animation.core;

/** Interpolates along count control values at position 0..1. */
public interface Interpolator {
    double interpolate(double position, double[] values, int count);
}
