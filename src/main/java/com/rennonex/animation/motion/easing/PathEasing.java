package com.rennonex.animation.motion.easing;

/** Sine easing, used along paths. */
public class PathEasing {
	public static final Easing IN = new Easing() {
		public double apply(double t) {
			return 1 - Math.cos(t * Math.PI / 2);
		}
	};
}
