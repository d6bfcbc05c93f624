/*
 * When the bet-change state is entered, refreshes the board and passes along whether the
 * accumulator currently has lines.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ChangeBetState;

class PharaohsTombPaytableScreen extends ChangeBetState {

	public PharaohsTombPaytableScreen(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		// The base entry runs first. The refresh always happens, and only its third argument
		// changes with hasLines.
		super.onEnter(event);
		((PharaohsTombGame) getGui()).refreshBoard(false, false, getSlot().getAccumulator().hasLines());
	}

}
