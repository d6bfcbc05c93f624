/*
 * Reports focus and activity, which SoundPlayer consults before playing audio.
 */
package com.rennonex.mvc.audio;

public interface PlaybackGate {
	public abstract boolean isFocused();
	public abstract boolean isActive();
}
