package com.rennonex.animation.motion;

import java.util.Vector;

/** Runs its tweens one after the other; each begins when the previous one has finished. */
public class Sequence {
	private final Vector<Tween> tweens = new Vector<Tween>();

	public static Sequence create() {
		return new Sequence();
	}

	public Sequence push(Tween tween) {
		tweens.add(tween);
		return this;
	}

	public Sequence start(TweenRunner runner) {
		runner.add(this);
		return this;
	}

	boolean update(double dt) {
		while (!tweens.isEmpty()) {
			if (!tweens.get(0).update(dt)) {
				return false;
			}
			tweens.remove(0);
			dt = 0;
		}
		return true;
	}
}
