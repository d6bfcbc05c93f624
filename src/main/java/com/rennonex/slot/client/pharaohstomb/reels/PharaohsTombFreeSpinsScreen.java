/*
 * Extends win collection by refreshing the board when lines are present, and by showing the top
 * panel as the state is left.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.CollectWinState;

class PharaohsTombFreeSpinsScreen extends CollectWinState {
	
	public PharaohsTombFreeSpinsScreen(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {

		super.onEnter(event);

		// The base entry runs first; the board is refreshed only when the accumulator has lines.
		if (getSlot().getAccumulator().hasLines()) {
			((PharaohsTombGame) getGui()).refreshBoardDefault(true, true);
		}

	}
	
	@Override
	protected void onExit() {
		
		((PharaohsTombGame) getGui()).showTopPanel();
		// The top panel is restored before the base exit logic runs.
		super.onExit();
	}

}
