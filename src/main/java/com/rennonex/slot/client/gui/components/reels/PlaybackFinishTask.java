package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.ui.widget.TimelineNode;

/**
 * Last part of the stop sequence. Resumes playback and resets playback position.
 */
class PlaybackFinishTask implements Runnable {

	/** Playback being used. */
	private final TimelineNode playback;
	
	/**
	 * Instantiates a new PlaybackFinishTask.
	 * 
	 * @param playback
	 */
	PlaybackFinishTask(TimelineNode playback) {
		this.playback = playback;
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// only if playback is still running
		if (this.playback != null && this.playback.isPlaying()) {
			// Skipped when the playback is null or has stopped meanwhile. Resume happens before
			// rewinding to position 0.
			this.playback.resume();
			this.playback.setPosition(0);			
		}
	}

}
