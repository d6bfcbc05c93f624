/*
 * Cubic curves that map 0 to 0 and 1 to 1.
 */
package com.rennonex.animation.motion.easing;

/** Cubic easing. */
public class SharpEasing {
	public static final Easing IN = new Easing() {
		public double apply(double t) {
			return t * t * t;
		}
	};
	public static final Easing OUT = new Easing() {
		public double apply(double t) {
			double u = 1 - t;
			return 1 - u * u * u;
		}
	};
	public static final Easing IN_OUT = new Easing() {
		public double apply(double t) {
			// Both halves meet at t = 0.5 with value 0.5, and t = 0.25 gives 0.0625.
			return t < 0.5 ? 4 * t * t * t : 1 - 4 * (1 - t) * (1 - t) * (1 - t);
		}
	};
}
