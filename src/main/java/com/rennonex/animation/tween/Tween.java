/*
 * Base tween that moves one value linearly from fromValue to toValue between startTime and
 * endTime, measured on its own elapsed clock. Each subclass picks which target property setValue
 * writes.
 */
package com.rennonex.animation.tween;

import com.rennonex.animation.layer.row.RowAnimation;

public abstract class Tween {
	public RowAnimation target;
	public double elapsed;
	public double startTime;
	public double endTime;
	public double duration;
	public double fromValue;
	public double toValue;
	public Runnable onComplete;

	public abstract void setValue(double value);

	public boolean advance(double delta) {
		this.elapsed += delta;
		boolean isFinished = false;
		// Once elapsed reaches endTime the exact end value is set and advance returns true; e.g.
		// with endTime 100, two steps of 60 finish on the second.
		if (this.elapsed >= this.endTime) {
			this.setValue(this.toValue);
			isFinished = true;
			if (this.onComplete != null)
				this.onComplete.run();
		}
		if (this.startTime <= this.elapsed && this.elapsed < this.endTime)
			this.setValue(this.fromValue + (this.elapsed - this.startTime)
					* (this.toValue - this.fromValue) / this.duration);
		return isFinished;
	}
}
