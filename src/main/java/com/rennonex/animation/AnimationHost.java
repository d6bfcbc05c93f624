/*
 * Contract for something that plays one Animation2 at a time and reports which one is active.
 */
package com.rennonex.animation;

public interface AnimationHost {
	public void play(Animation2 animation);
	public Animation2 getActiveAnimation();

}
