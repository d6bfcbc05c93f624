/*
 * Paytable-opening state that refreshes the Gorilla free-games widgets on entry.
 */
package com.rennonex.slot.client.gorilla.screen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;

public class GorillaStatePaytableOpening extends PaytableOpeningState {
	public GorillaStatePaytableOpening(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent evt) {
		// Base entry runs first and the refresh second, so the visibility set by the refresh is
		// what remains after entry.
		super.onEnter(evt);
		((GorillaScreen) getGui()).refreshFreeGamesDisplay();
	}
	
	@Override
	public String toString() {
		return "GorillaGuiStatePaytableOpening (" + getStateId() + ")";
	}
}
