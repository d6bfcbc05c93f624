/*
 * When the paytable opens, redraws the board and, if only some lines have won, refreshes the
 * free-spins display as well.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;

class PharaohsTombHelpScreen extends PaytableOpeningState {

	public PharaohsTombHelpScreen(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {

		super.onEnter(event);

		// The third argument is true here because this branch runs only when lines exist.
		if (getSlot().getAccumulator().hasLines()) {
			((PharaohsTombGame) getGui()).refreshBoard(false, false, true);
		}

		// Free spins are refreshed only when fewer lines have won than exist in total. For
		// example, 3 winning lines out of 5 triggers it, while 5 out of 5 does not.
		if (getSlot().getAccumulator().hasLines() && getSlot().getAccumulator().getWinningLines() < getSlot().getAccumulator().getTotalLines()) {
			((PharaohsTombGame) getGui()).refreshFreeSpins();
		}

	}

}
