/*
 * Tween that writes its interpolated value to the target's rotation.
 */
package com.rennonex.animation.tween;

class RotationTween extends Tween {
	@Override
	public void setValue(double value) {
		this.target.setRotation(value);
	}
}
