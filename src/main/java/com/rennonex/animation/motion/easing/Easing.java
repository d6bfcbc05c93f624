package com.rennonex.animation.motion.easing;

/** Maps linear progress 0..1 to eased progress 0..1. */
public abstract class Easing {
	public abstract double apply(double t);
}
