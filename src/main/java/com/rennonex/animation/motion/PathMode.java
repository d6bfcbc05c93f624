package com.rennonex.animation.motion;

import com.rennonex.animation.core.Interpolator;
import com.rennonex.animation.interpolation.CatmullRomInterpolator;
import com.rennonex.animation.interpolation.LinearInterpolator2;

/** How a tween passes through its waypoints: straight segments or a Catmull-Rom curve. */
public class PathMode {
	public static final PathMode LINEAR = new PathMode(new LinearInterpolator2());
	public static final PathMode CURVED = new PathMode(new CatmullRomInterpolator());

	final Interpolator interpolator;

	private PathMode(Interpolator interpolator) {
		this.interpolator = interpolator;
	}
}
