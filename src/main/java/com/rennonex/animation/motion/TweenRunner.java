/*
 * Keeps the started Tween and Sequence objects, which add themselves through their start methods,
 * and advances each one on every update.
 */
package com.rennonex.animation.motion;

import java.util.Vector;

/** Advances the started tweens and sequences and drops the finished ones. */
public class TweenRunner {
	private final Vector<Object> running = new Vector<Object>();

	void add(Object motion) {
		running.add(motion);
	}

	public void update(double dt) {
		for (int i = 0; i < running.size();) {
			Object motion = running.get(i);
			boolean done = motion instanceof Tween ? ((Tween) motion).update(dt) : ((Sequence) motion).update(dt);
			if (done) {
				running.remove(i);
			} else {
				// Advances only when nothing was removed, since remove shifts later entries down.
				i++;
			}
		}
	}

	public void clear() {
		running.clear();
	}
}
