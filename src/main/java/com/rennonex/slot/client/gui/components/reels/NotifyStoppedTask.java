package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.ui.widget.Widget;

/**
 * Sends a notify reel stopped message to the reel. 
 */
class NotifyStoppedTask implements Runnable {

	/** The reel to stop. */
	private final ReelController reel;
	
	/** The flag holding the information whether the task has already run. */
	private boolean cancelled;
	
	/**
	 * NotifyStoppedTask constructor.
	 * 
	 * @param reel
	 */
	NotifyStoppedTask(ReelController reel) {
		this.reel = reel;
		this.cancelled = false;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (!this.cancelled) {
			// The field acts as an already-ran flag: notifyStopped fires at most once, and only
			// for a live reel.
			this.cancelled = true;
			if (this.reel != null && Widget.isAlive(this.reel)) {
				this.reel.notifyStopped();
			}
		}
	}
}
