/*
 * Before a spin, redraws the board when lines exist and refreshes free spins while some lines have
 * not yet won.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

class PharaohsTombIdleScreen extends BeforeSpinState {

	public PharaohsTombIdleScreen(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		super.onEnter(event);
		// This runs after the inherited entry, so the base before-spin setup is already in place.
		if (getSlot().getAccumulator().hasLines()) {
			((PharaohsTombGame) getGui()).refreshBoard(false, false, true);
		}

		// For example, 2 winning lines out of 4 refreshes free spins; 4 out of 4 skips it.
		if (getSlot().getAccumulator().hasLines() && getSlot().getAccumulator().getWinningLines() < getSlot().getAccumulator().getTotalLines()) {
			((PharaohsTombGame) getGui()).refreshFreeSpins();
		}
	}

}
