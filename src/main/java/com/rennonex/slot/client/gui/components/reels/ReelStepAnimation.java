package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.animation2.GuiObjectAnimator;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Reveals the symbols of a reel one after the other.
 */
class ReelStepAnimation extends GuiObjectAnimator {

	/** Indicates how many symbols have been looped through and revealed so far. */
	private int stepsDone;

	/** Indicates that the animation has been cancelled. */
	private boolean cancelled;
	
	/**
	 * Default constructor.
	 * 
	 * @param scheduler
	 * @param view
	 * @param delay
	 */
	ReelStepAnimation(TimedTaskQueue scheduler, Reel view, int delay) {
		super(scheduler, view, delay, false);
		// The animator is active from construction; the first tick reveals row 0.
		setActive(true);
		this.stepsDone = 0;
		this.cancelled = false;
	}

	/**
	 * 
	 * @return the animated reel
	 */
	private Reel getReel() {
		return (Reel)getGuiObject();
	}
	
	/** 
	 * @see com.rennonex.animation2.GuiObjectAnimator#tick(int)
	 */
	@Override
	protected boolean tick(int milliseconds) {
		boolean active = false;
		if (!this.cancelled) {
			int step = getReel().getLayout().step;
			// One row per tick. With step 3, the ticks reveal rows 0, 1 and 2, and the third
			// returns false.
			getReel().revealSymbol(this.stepsDone);
			this.stepsDone++;
			active = this.stepsDone < step;
		}
		// Once cancelled, the next tick reveals nothing and ends the animation.
		return active;
	}
	
	/**
	 * Stops revealing further symbols.
	 */
	public void stopRevealing() {
		this.cancelled = true;
	}
}
