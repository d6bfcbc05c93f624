package com.rennonex.slot.client.theroyals.reels;

/**
 * Task that passes one value to the reel controller.
 *
 */
class DeferredSingleCall implements Runnable {

	private final int arg;
	private final TheRoyalsReelController target;
	
	/**
	 * Creates a new object.
	 * 
	 * @param target The target object.
	 * @param arg The argument.
	 */
	DeferredSingleCall(TheRoyalsReelController target, int arg) {
		this.target = target;
		this.arg = arg;
	}

	@Override
	public void run() {
		// setState gets the value captured at construction, not one looked up when the task runs.
		target.setState(arg);
	}
	
}
