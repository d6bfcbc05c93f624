package com.rennonex.slot.client.xtrahot.reels;

/**
 * Stops the spin controller when run, unless it has been cancelled. <br>
 */
class CancellableStopTask implements Runnable {

	/**
	 * The controller to stop at the end of the animation.
	 */
	private final XtraHotSpinController controller;

	/**
	 * Whether we have been cancelled; in this case the controller is not stopped.
	 */
	private boolean cancelled;

	/**
	 * Constructor.
	 * @param controller the animation controller to stop at the end of the rendering.
	 */
	public CancellableStopTask(final XtraHotSpinController controller) {

		this.controller = controller;
		cancelled = false;
	}

	/**
	 * Cancel the pending stop.
	 */
	public void cancel() {

		cancelled = true;
	}

	@Override
	public void run() {

		// The controller's stop() cancels this task, so an end action still attached to a timeline
		// does nothing after an earlier stop.
		if (!cancelled) {
			controller.stop();
		}
	}
}
