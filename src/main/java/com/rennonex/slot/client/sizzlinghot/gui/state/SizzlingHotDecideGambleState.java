/*
 * Gamble-decision state. After the base class starts the pending win, it tries to start the gamble
 * animation, but only once the reels are no longer running.
 */
package com.rennonex.slot.client.sizzlinghot.gui.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;

public class SizzlingHotDecideGambleState extends DecideGambleState {

	public SizzlingHotDecideGambleState(GameView gui1) {
		super(gui1);
	}

	@Override
	protected void startPendingWin() {
		super.startPendingWin();
			
		if (!getGui().getReelController().isRunning())
			getGameState().startGamble();
	}

	SizzlingHotGameState getGameState() {
		return (SizzlingHotGameState) getGui();
	}

	@Override
	public String toString() {
		return "SizzlingHotGuiStateDecideGamble (" + getStateId() + ")";
	}
}
