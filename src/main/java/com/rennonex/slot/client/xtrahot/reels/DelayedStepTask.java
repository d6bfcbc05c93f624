package com.rennonex.slot.client.xtrahot.reels;

/**
 * Steps the spin controller to the given cell, at most once. <br>
 */
class DelayedStepTask implements Runnable {

	XtraHotSpinController controller;
	int step;
	boolean pending;

	/**
	 * Constructor.
	 * @param controller the spin controller.
	 * @param step the cell index to step to.
	 */
	public DelayedStepTask(final XtraHotSpinController controller, final int step) {
		this.controller = controller;
		this.step = step;
		pending = true;
	}

	@Override
	public void run() {
		// The flag makes any further run a no-op, so a task attached to a timeline steps the reel
		// at most once.
		if (pending) {
			controller.stepReel(this.step);
			pending = false;			
		}
	}

}
