package com.rennonex.slot.client.beetlemania.state;

import com.rennonex.slot.client.beetlemania.gui.BeetleManiaReels;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;

/**
 * Ensures that the free games data is shown when the start of free games screen is shown.
 */
public class BeetleManiaGuiStateFreeGamesStart extends GuiStateFreeGamesStart {


	public BeetleManiaGuiStateFreeGamesStart(GameView gui) {

		super(gui);
	}

	/**
	 * Shows the free games data on the start screen. The gui must be a BeetleManiaReels, or the
	 * cast throws ClassCastException.
	 */
	@Override
	protected void updateStartScreen() {

		((BeetleManiaReels) getGui()).showFreeGamesIntro(true, isActive());
	}

	@Override
	public String toString() {
		
		return "BeetleManiaGuiStateFreeGamesStart (" + getStateId() + ")";
	}
}
