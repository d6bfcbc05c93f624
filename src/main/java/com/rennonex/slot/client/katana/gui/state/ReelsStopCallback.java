/*
 * Runnable attached as an end listener to the first door's stop tween. When run, it tells the
 * stopping state to apply the reel set with wilds.
 */
package com.rennonex.slot.client.katana.gui.state;

class ReelsStopCallback implements Runnable {
	
	KatanaReelsStoppingState state;

	public ReelsStopCallback(KatanaReelsStoppingState state) {
		this.state = state;
	}

	@Override
	public void run() {
		state.applyFinalReelPositions();
	}

}
