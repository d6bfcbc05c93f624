/*
 * Quadratic curves that map 0 to 0 and 1 to 1.
 */
package com.rennonex.animation.motion.easing;

/** Quadratic easing. */
public class SoftEasing {
	public static final Easing IN = new Easing() {
		public double apply(double t) {
			return t * t;
		}
	};
	public static final Easing OUT = new Easing() {
		public double apply(double t) {
			// At t = 0.5 this gives 0.75.
			return t * (2 - t);
		}
	};
}
