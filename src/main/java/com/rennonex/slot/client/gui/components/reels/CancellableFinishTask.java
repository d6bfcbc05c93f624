package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.ui.widget.Widget;

/**
 * Task executed when reel has finished the stop animation.
 */
class CancellableFinishTask implements Runnable {

	/** The reel to stop. */
	private final ReelController reel;
	
	/** The flag holding the information whether the task has been cancelled or not. */
	private boolean cancelled;
	
	/**
	 * CancellableFinishTask constructor.
	 * 
	 * @param reel
	 */
	CancellableFinishTask(ReelController reel) {
		this.reel = reel;
		this.cancelled = false;
	}
	
	/**
	 * Cancels pending call.
	 */
	public void cancel() {
		this.cancelled = true;
	}
		
	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (!cancelled) {
			// The flag is set before the call, so the stop finishes at most once. A reel that is
			// no longer alive is skipped.
			cancelled = true;
			if (this.reel != null && Widget.isAlive(this.reel)) {
				this.reel.rebuildView();
			}
		}
	}
}
