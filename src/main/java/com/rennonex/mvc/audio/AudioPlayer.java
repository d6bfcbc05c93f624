/*
 * Declares sound-effect and music-stream control keyed by caller-chosen int ids: load and play
 * short sounds, start, fade and stop streams, and pause or resume them.
 */
package com.rennonex.mvc.audio;

public interface AudioPlayer {

	public abstract void loadSound(final int streamId);
	
	public abstract void playSound(int stream_id, double linear, double skew);

	public abstract void startStream(int stream_id, double linear,
			double skew, boolean doLoop);

	public abstract void fadeStream(int stream_id, int millis);

	public abstract void setAutoPaused(boolean isTrue);

	public abstract void resetSound(int i);

	public abstract void setAllPaused(boolean isTrue);

	public abstract void stopStream(int stream_id);
}
