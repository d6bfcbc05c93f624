package com.rennonex.slot.client.beetlemania.state;

import com.rennonex.slot.client.beetlemania.gui.BeetleManiaReels;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;

/**
 * Stops the win animation when the state is left.
 */
public class BeetleManiaGuiStateReelsStopping extends ReelsStoppingState {


	public BeetleManiaGuiStateReelsStopping(GameView gui) {

		super(gui);
	}

	/**
	 * super's exit runs before the scatter blink starts. The gui must be a BeetleManiaReels
	 * for the cast.
	 */
	@Override
	protected void onExit() {

		super.onExit();
		
		((BeetleManiaReels) getGui()).startScatterBlink();	
	}

	@Override
	public String toString() {
		
		return "BeetleManiaGuiStateReelsStopping (" + getStateId() + ")";
	}
}
