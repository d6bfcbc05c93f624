/*
 * Tween that writes its interpolated value to the target's x position.
 */
package com.rennonex.animation.tween;

class XTween extends Tween {
	@Override
	public void setValue(double value) {
		this.target.setX(value);
	}
}
