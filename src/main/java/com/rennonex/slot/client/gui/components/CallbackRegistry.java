/*
 * Collects animators by kind and drives them as a batch. register puts ColorTransformAnimator
 * instances in timers and KeyframeAnimator instances in tweens. updateAll calls start on each of
 * them, timers first, and finishAll completes each with the skipped flag and then empties both
 * lists.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.animation2.Animator2;
import com.rennonex.animation2.ColorTransformAnimator;
import com.rennonex.animation2.KeyframeAnimator;

import java.util.Vector;

class CallbackRegistry {
	private final Vector timers = new Vector();
	private final Vector tweens = new Vector();
	
	public CallbackRegistry() {
		
	}
	
	private void updateTimers() {
		for (int i = 0; i < timers.size(); ++i) {
			((ColorTransformAnimator) timers.elementAt(i)).start();
		}
	}

	private void finishTimers(boolean skipped) {
		for (int i = 0; i < timers.size(); ++i) {
			((ColorTransformAnimator) timers.elementAt(i)).complete(skipped);
		}
		timers.clear();
	}

	private void updateTweens() {
		for (int i = 0; i < tweens.size(); ++i) {
			((KeyframeAnimator) tweens.elementAt(i)).start();
		}
	}

	private void finishTweens(boolean skipped) {
		for (int i = 0; i < tweens.size(); ++i) {
			((KeyframeAnimator) tweens.elementAt(i)).complete(skipped);
		}
		tweens.clear();
	}
	
	void updateAll() {
		updateTimers();
		updateTweens();
	}
	
	void register(Animator2 animator) {
		// Any other Animator2 type is dropped without notice. Because finishAll clears both lists,
		// animators must be registered again after it.
		if (animator instanceof ColorTransformAnimator) {
			timers.add(animator);
		} else if (animator instanceof KeyframeAnimator) {
			tweens.add(animator);
		}
	}
	
	void finishAll(boolean skipped) {
		finishTimers(skipped);
		finishTweens(skipped);
	}
}
