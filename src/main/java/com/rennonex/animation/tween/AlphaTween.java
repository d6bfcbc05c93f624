/*
 * Tween that writes its interpolated value to the target's alpha.
 */
package com.rennonex.animation.tween;

class AlphaTween extends Tween {
	@Override
	public void setValue(double value) {
		this.target.setAlpha(value);
	}
}
