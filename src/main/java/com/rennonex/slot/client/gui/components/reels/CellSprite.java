/*
 * Counts reel start and end events to fire grouped listeners. Each spin start raises the active
 * count and runs the start listeners when it equals the expected count. Each spin end lowers it,
 * and at zero stops any active start and end cues, then runs the end listeners. Both counts are
 * set from outside, and the listener vectors are kept by reference.
 */
package com.rennonex.slot.client.gui.components.reels;

import java.util.Vector;

/**
 * task to run all listeners for start or end event
 * @see AbstractReel
 */
class CellSprite implements ReelListener {
	/** gamelogic callbacks on event */
	private final Vector startListeners;
	private final Vector endListeners;
	private SoundCue startCue;
	private SoundCue endCue;
	private int expectedCount;
	private int activeCount;

	CellSprite(Vector startListeners, Vector endListeners) {
		this.startListeners = startListeners;
		this.endListeners = endListeners;
		this.expectedCount = 0;
		this.activeCount = 0;
	}

	private void runAll(Vector listeners) {
		// Iterating a copy lets a listener add or remove listeners during the run.
		final Vector copy = (Vector)listeners.clone();
		for (int i = 0, size = copy.size(); i < size; i++) {
			((Runnable)copy.elementAt(i)).run();
		}
	}

	public int getActiveCount() {
		return activeCount;
	}

	public void setExpectedCount(int counter) {
		this.expectedCount = counter;
	}

	@Override
	public void onSpinStart(AbstractReel reel) {
		this.activeCount++;
		// Equality, not at-least: with an expected count of 3 the listeners run on the third start
		// only.
		if (activeCount == expectedCount) {
			runAll(startListeners);
		}
	}

	@Override
	public void onSymbol(AbstractReel reel, char symbol, int index) {
	}

	public void setStartCue(SoundCue cue) {
		this.startCue = cue;
	}

	public void setActiveCount(int value) {
		this.activeCount = value;
	}

	@Override
	public void onSpinEnd(AbstractReel reel) {
		activeCount--;
		// With 2 active reels the second end reaches 0 and fires, so callers must set the count to
		// the reels still spinning.
		if (activeCount == 0) {
			if (startCue != null && startCue.isActive()) {
				startCue.stop();
			}
			if (endCue != null && endCue.isActive()) {
				endCue.stop();
			}
			runAll(endListeners);
		}
	}

	public void setEndCue(SoundCue cue) {
		this.endCue = cue;
	}

}
