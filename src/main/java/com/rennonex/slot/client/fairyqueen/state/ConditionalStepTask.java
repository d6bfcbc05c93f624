/*
 * Runnable that starts the win animation with a stored delay unless it has been disabled. It
 * begins enabled with delay 0, so the setters must be called before it runs.
 */
package com.rennonex.slot.client.fairyqueen.state;

class ConditionalStepTask implements Runnable {
	private final GuiStateWinAnimations state;

	private int delay;

	private boolean enabled;

	ConditionalStepTask(GuiStateWinAnimations state) {
		this.state = state;
		this.delay = 0;
		this.enabled = true;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void run() {
		if (this.enabled) {
			this.state.startAnimation(this.delay);
		}
	}
}
