/*
 * Owns the list of live tweens. Factory methods build a single-property tween or a MultiTween, set
 * its duration to endTime minus startTime and reset elapsed to zero. update advances each tween by
 * the same delta. Tweens that report finished are gathered and removed after the pass, so the list
 * is not changed while it is walked.
 */
package com.rennonex.animation.tween;

import com.rennonex.animation.layer.row.RowAnimation;

import java.util.Vector;

public class TweenManager {

	private Vector tweens = new Vector();
	private Vector finishedTweens = new Vector();

	public MultiTween newMultiTween(RowAnimation target, double startTime,
			double endTime, Runnable callback) {
		MultiTween tween = new MultiTween();
		tween.target = target;
		tween.startTime = startTime;
		tween.endTime = endTime;
		tween.duration = endTime - startTime;
		tween.elapsed = 0;
		tween.onComplete = callback;
		this.tweens.add(tween);
		return tween;
	}

	@SuppressWarnings("rawtypes")
	public void update(double dt) {
		// size is read once, so tweens added during a pass, e.g. by an onComplete callback, are
		// first advanced on the next update.
		int size = this.tweens.size();
		for (int i = 0; i < size; ++i) {
			Tween tween = (Tween) this.tweens.get(i);
			if (tween.advance(dt))
				this.finishedTweens.add(tween);
		}

		size = this.finishedTweens.size();
		if (size > 0) {
			for (int i = 0; i < size; ++i)
				this.tweens.removeElement(this.finishedTweens.get(i));
			this.finishedTweens.clear();
		}
	}

	public void addTween(int propertyId, RowAnimation target, double startTime,
			double endTime, double from, double to) {
		addTweenWithCallback(propertyId, target, startTime, endTime, from, to,
				null);
	}

	public void addTweenWithCallback(int propertyId, RowAnimation target,
			double startTime, double endTime, double from, double to,
			Runnable callback) {
		Tween tween = null;
		// propertyId uses the same one-bit codes as MultiTween: 0x01 x, 0x02 y, 0x04 scaleX, 0x08
		// scaleY, 0x10 rotation, 0x20 alpha.
		switch (propertyId) {
		case (int) 0x01:
			tween = new XTween();
			break;
		case (int) 0x02:
			tween = new YTween();
			break;
		case (int) 0x04:
			tween = new ScaleXTween();
			break;
		case (int) 0x08:
			tween = new ScaleYTween();
			break;
		case (int) 0x10:
			tween = new RotationTween();
			break;
		case (int) 0x20:
			tween = new AlphaTween();
			break;
		}
		tween.target = target;
		tween.startTime = startTime;
		tween.endTime = endTime;
		tween.duration = endTime - startTime;
		tween.fromValue = from;
		tween.toValue = to;
		tween.elapsed = 0;
		tween.onComplete = callback;
		tweens.add(tween);
	}
}
