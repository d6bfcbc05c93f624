/*
 * Gamble-screen opening state for Sizzling Hot. It stops and clears the gamble animation before
 * the base class opens the gamble screen.
 */
package com.rennonex.slot.client.sizzlinghot.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleScreenOpeningState;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;

public class SizzlingHotGambleScreenOpeningState extends GambleScreenOpeningState {

	public SizzlingHotGambleScreenOpeningState(GameView gui1) {
		super(gui1);
	}
	
	@Override
	protected void onEnter(SlotEvent event) {
		getGameState().resetGamble();
		super.onEnter(event);
	}

	/**
	 * Casts the GUI to the game view, so this state only works when attached to a
	 * SizzlingHotGameState.
	 */
	SizzlingHotGameState getGameState() {
		return (SizzlingHotGameState) getGui();
	}

	@Override
	public String toString() {
		return "SizzlingHotGuiStateGambleScreenOpening (" + getStateId() + ")";
	}
}
