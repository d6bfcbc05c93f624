/*
 * Gorilla init state that, after the base entry, sets a fixed visibility for the six screen
 * widgets, then recomputes it from the accumulator through refreshFreeGamesDisplay on exit.
 */
package com.rennonex.slot.client.gorilla.screen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;

public class GorillaStateInit extends InitState {
	public GorillaStateInit(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent evt) {
		// Because the second argument is the hidden flag, only the bet panel is shown here and the
		// other five widgets stay hidden until exit.
		super.onEnter(evt);
		((GorillaScreen) getGui()).setComponentEnabled(GorillaScreen.freeGamesLabel, true);
		((GorillaScreen) getGui()).setComponentEnabled(GorillaScreen.baseBetPanel, true);
		((GorillaScreen) getGui()).setComponentEnabled(GorillaScreen.betPanel, false);
		((GorillaScreen) getGui()).setComponentEnabled(GorillaScreen.autoplayButton, true);
		((GorillaScreen) getGui()).setComponentEnabled(GorillaScreen.freeGamesPanel, true);
		((GorillaScreen) getGui()).setComponentEnabled(GorillaScreen.freeGamesBonusPanel, true);
	}

	@Override
	protected void onExit() {
		// This runs after the base exit, so the computed visibility replaces the fixed one set on
		// entry.
		super.onExit();
		((GorillaScreen) getGui()).refreshFreeGamesDisplay();
	}

	
	@Override
	public String toString() {
		return "GorillaGuiStateInit (" + getStateId() + ")";
	}
}
