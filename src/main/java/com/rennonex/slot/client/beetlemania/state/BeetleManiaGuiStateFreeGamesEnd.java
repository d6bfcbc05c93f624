package com.rennonex.slot.client.beetlemania.state;

import com.rennonex.slot.client.beetlemania.gui.BeetleManiaReels;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;

/**
 * Ensures that the free games data is hidden when the end of free games screen is shown.
 */
public class BeetleManiaGuiStateFreeGamesEnd extends GuiStateFreeGamesEnd {

	
	public BeetleManiaGuiStateFreeGamesEnd(GameView gui) {

		super(gui);
	}

	/**
	 * Hides the free games data on the end screen. The gui must be a BeetleManiaReels, or the cast
	 * throws ClassCastException.
	 */
	@Override
	protected void updateEndScreen() {

		((BeetleManiaReels) getGui()).showFreeGamesIntro(false, isActive());
	}

	@Override
	public String toString() {
		
		return "BeetleManiaGuiStateFreeGamesEnd (" + getStateId() + ")";
	}
}
