/*
 * Tween that writes its interpolated value to the target's horizontal scale.
 */
package com.rennonex.animation.tween;

class ScaleXTween extends Tween {
	@Override
	public void setValue(double value) {
		this.target.setScaleX(value);
	}
}
