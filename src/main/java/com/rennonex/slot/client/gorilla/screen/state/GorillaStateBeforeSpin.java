/*
 * Gorilla before-spin state. On entry it refreshes the free-games widgets and, outside replays,
 * arms the screen's spin-sound safety timeout, both ahead of the base entry logic; a player
 * attributes change refreshes the widgets again after the base has handled the event.
 */
package com.rennonex.slot.client.gorilla.screen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

public class GorillaStateBeforeSpin extends BeforeSpinState {
	public GorillaStateBeforeSpin(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent e) {
		((GorillaScreen) getGui()).refreshFreeGamesDisplay();
		if (!getGui().getGameState().getReelEngine().isReplay())
			((GorillaScreen) getGui()).startSpinTimeout();
		super.onEnter(e);
	}

	@Override
	protected void onSlotEvent(SlotEvent evt) {
		super.onSlotEvent(evt);
		if (evt.getEventId() == SlotEvent.PLAYER_ATTRIBUTES_CHANGED) {
			((GorillaScreen) getGui()).refreshFreeGamesDisplay();
		}
	}
	
	@Override
	public String toString() {
		return "GorillaGuiStateBeforeSpin (" + getStateId() + ")";
	}
}
