package com.rennonex.slot.client.gui.components.reels;

/**
 * Will be activated by the last reveal animation
 * and finishes the stop of the reel.
 */
class ReelFinishTask implements Runnable {

	/** Reel we're stopping. */
	private final Reel reel;
	
	/**
	 * Default constructor.
	 * 
	 * @param reel
	 */
	ReelFinishTask(Reel reel) {
		this.reel = reel;
	}
	
	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Attached as end listener to the last row's reveal animator; this completes the stop.
		this.reel.finishStop();
	}
}
