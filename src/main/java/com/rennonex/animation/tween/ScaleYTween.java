/*
 * Tween that writes its interpolated value to the target's vertical scale.
 */
package com.rennonex.animation.tween;

class ScaleYTween extends Tween {
	@Override
	public void setValue(double value) {
		this.target.setScaleY(value);
	}
}
