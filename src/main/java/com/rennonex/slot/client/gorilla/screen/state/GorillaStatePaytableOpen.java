/*
 * Paytable-open state that refreshes the Gorilla free-games widgets on entry.
 */
package com.rennonex.slot.client.gorilla.screen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpenState;

public class GorillaStatePaytableOpen extends PaytableOpenState {
	public GorillaStatePaytableOpen(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent evt) {
		((GorillaScreen) getGui()).refreshFreeGamesDisplay();
		// The refresh runs before the base entry logic, unlike the opening state, which refreshes
		// after it.
		super.onEnter(evt);
	}
	
	@Override
	public String toString() {
		return "GorillaGuiStatePaytableOpen (" + getStateId() + ")";
	}
}
