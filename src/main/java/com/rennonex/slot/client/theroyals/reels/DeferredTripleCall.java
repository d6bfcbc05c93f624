package com.rennonex.slot.client.theroyals.reels;

/**
 * Task that passes three values to the reel controller.
 *
 */
class DeferredTripleCall implements Runnable {

	private final int first, second, third;
	private final TheRoyalsReelController target;
	
	/**
	 * Creates a new object.
	 * 
	 * @param target The target object.
	 * @param first The first argument.
	 * @param second The second one. 
	 * @param third The third one.
	 */
	DeferredTripleCall(TheRoyalsReelController target, int first, int second, int third) {
		this.target = target;
		this.second = second;
		this.first = first;
		this.third = third;
	}
	
	@Override
	public void run() {
		// The three values fixed at construction are passed in their original order, whatever
		// order the fields were assigned in.
		target.handleEvent(first, second, third);
	}
	
}
