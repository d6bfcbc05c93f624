package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;

/**
 * Schedules the first step of the stop sequence.
 */
class PlaybackScheduleTask implements Runnable {

	/** Playback being used. */
	private final TimelineNode playback;
	
	/** Scheduler used for stopping the animation. */
	private final TimedTaskQueue scheduler;
	
	/** Time the reset should take. */
	private final int delay;
	
	/**
	 * Instantiates a new PlaybackScheduleTask.
	 * 
	 * @param playback
	 * @param scheduler
	 * @param delay
	 */
	PlaybackScheduleTask(TimelineNode playback, TimedTaskQueue scheduler, int delay) {
		this.playback = playback;
		this.scheduler = scheduler;
		this.delay = delay;
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// pause playback only if it is still running
		if (this.playback != null && this.playback.isPlaying()) {
			// The playback is paused here and handed on after delay milliseconds. If it is not
			// playing now, nothing is scheduled.
			this.playback.pause();
			this.scheduler.scheduleAfter(new PlaybackFinishTask(this.playback), this.delay);			
		}
	}
}
