/*
 * Tween that drives up to six target properties at once. Each property is keyed by a one-bit id
 * whose bit index picks its slot in the starts and ends arrays. addProperty sets the bit in mask
 * and stores the range. advance moves every masked property linearly over the same start and end
 * times.
 */
package com.rennonex.animation.tween;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;

public class MultiTween extends Tween {

	public int mask;
	public double[] starts;
	public double[] ends;

	// index of the single bit set in v
	private int bitIndex(int v) {
		Check.check(v > 0, "Illegal argument. v must be > 0");
		// For a single-bit v, 31 minus its leading zeros is the bit position; e.g. 0x10 has 27
		// leading zeros, giving 4.
		int lz = MiscUtil.leadingZeros(v);
		return 31 - lz;
	}

	public MultiTween addProperty(int tweenPropertyId, double from, double to) {
		this.mask |= tweenPropertyId;
		if (this.starts == null) {
			// lazy allocation
			this.starts = new double[6];
			this.ends = new double[6];
		}
		this.starts[this.bitIndex(tweenPropertyId)] = from;
		this.ends[this.bitIndex(tweenPropertyId)] = to;
		return this;
	}

	/**
	 * A no-op. Properties are driven by updateProperties, which also sets their end values once
	 * the tween finishes.
	 */
	@Override
	public void setValue(double value) {
	}

	@Override
	public boolean advance(double dt) {
		this.elapsed += dt;
		boolean isFinished = false;
		// On the last step every end value is written through updateProperties at the full
		// duration, before onComplete runs.
		if (this.elapsed >= this.endTime) {
			this.setValue(this.toValue);
			updateProperties(this.duration);
			isFinished = true;
			if (this.onComplete != null)
				this.onComplete.run();
		}
		if (this.startTime <= this.elapsed && this.elapsed < this.endTime)
			updateProperties(this.elapsed - this.startTime);
		return isFinished;
	}

	public void updateProperties(double time) {
		for (int i = 0; i < 6; i++) {
			int propertyId = 1 << i;
			if ((propertyId & this.mask) != 0) {
				// Linear interpolation; e.g. start 0, end 100, duration 200 and time 50 give 25.
				double v = this.starts[i] + (this.ends[i] - this.starts[i])
						* time / this.duration;
				switch (propertyId) {
				case (int) 0x01:
					this.target.setX(v);
					break;
				case (int) 0x02:
					this.target.setY(v);
					break;
				case (int) 0x04:
					this.target.setScaleX(v);
					break;
				case (int) 0x08:
					this.target.setScaleY(v);
					break;
				case (int) 0x10:
					this.target.setRotation(v);
					break;
				case (int) 0x20:
					this.target.setAlpha(v);
					break;
				}
			}
		}
	}

}
