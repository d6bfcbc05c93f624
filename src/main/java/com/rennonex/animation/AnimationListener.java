/*
 * Callbacks an Animation2 sends: update with a millisecond delta, and onFinished when finish first
 * runs.
 */
package com.rennonex.animation;

public interface AnimationListener {
	public void update(int deltaMS);
	public void onFinished();

}
