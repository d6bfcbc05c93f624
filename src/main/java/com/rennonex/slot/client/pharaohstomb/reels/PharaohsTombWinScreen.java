/*
 * When the gamble screen closes, refreshes the board by default and updates free spins if any line
 * is not yet winning.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenClosing;

class PharaohsTombWinScreen extends GuiStateGambleScreenClosing {
	
	public PharaohsTombWinScreen(GameView gui) {
		super(gui);
	}
	
	@Override
	protected void onEnter(SlotEvent event) {
		super.onEnter(event);
		// This follows the inherited closing logic; without lines the board refresh is skipped.
		if (getSlot().getAccumulator().hasLines()) {
			((PharaohsTombGame) getGui()).refreshBoardDefault(true, true);
		}

		// Both lines present and at least one non-winning line are needed before free spins are
		// refreshed.
		if (getSlot().getAccumulator().hasLines() && !getSlot().getAccumulator().isAllWinning()) {
			((PharaohsTombGame) getGui()).refreshFreeSpins();
		}

	}	

}
