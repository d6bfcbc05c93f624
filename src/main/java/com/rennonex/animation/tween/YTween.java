/*
 * Tween that writes its interpolated value to the target's y position.
 */
package com.rennonex.animation.tween;

class YTween extends Tween {
	@Override
	public void setValue(double value) {
		this.target.setY(value);
	}
}
