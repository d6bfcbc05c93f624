/*
 * Runnable that passes its fixed step number to the win-animation state's onAnimStep when run.
 */
package com.rennonex.slot.client.fairyqueen.state;

class DelayedStepTask implements Runnable {
	private final GuiStateWinAnimations state;
	private final int step;
	DelayedStepTask(GuiStateWinAnimations state, int step) {
		this.state = state;
		this.step = step;
	}
	@Override
	public void run() {
		this.state.onAnimStep(this.step);
	}
}
