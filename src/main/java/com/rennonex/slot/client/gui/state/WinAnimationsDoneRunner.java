/*
 * Stop listener registered by WinAnimationsState. When run, it casts its state to
 * WinAnimationsState and reports that the animation has finished.
 */
package com.rennonex.slot.client.gui.state;

class WinAnimationsDoneRunner implements Runnable {
	private final GuiState state;

	public WinAnimationsDoneRunner(GuiState state) {
		this.state = state;
	}

	@Override
	public void run() {
		((WinAnimationsState) state).onAnimationFinished();
	}
}
