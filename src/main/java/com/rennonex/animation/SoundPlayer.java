/*
 * Sound contract: load by name to get an id, play an id, and run a callback once loads finish.
 */
package com.rennonex.animation;

public interface SoundPlayer {
	public int loadSound(String name);
	public void playSound(int id);
	public void whenLoaded(Runnable callback);

}
