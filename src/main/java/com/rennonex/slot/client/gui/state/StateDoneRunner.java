package com.rennonex.slot.client.gui.state;

/**
 * Utility class: Posts the state event for a certain state.
 */
public class StateDoneRunner implements Runnable {
	private final GuiState state;

	public StateDoneRunner(GuiState state) {
		this.state = state;
	}

	@Override
	public void run() {
		// Posts every time it runs; the state's active flag is not checked.
		state.postStateEvent();
	}
}
