/*
 * Gamble-lost state for this game. After the base exit logic has run, it empties the wild-reel
 * container so no wild animation stays on screen.
 */
package com.rennonex.slot.client.katana.gui.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleShowLostState;
import com.rennonex.slot.client.katana.gui.KatanaReelsScreen;

public class KatanaGambleLostState extends GambleShowLostState {

	public KatanaGambleLostState(GameView gui) {
		super(gui);
	}
	
	@Override
	protected void onExit() {
		super.onExit();
		getScreen().getWildReel().removeAll();
	}
	
	KatanaReelsScreen getScreen() {
		// The cast holds only when the state is built with a KatanaReelsScreen, as
		// KatanaReelsScreen.registerStates does.
		return (KatanaReelsScreen) getGui();
	}

	@Override
	public String toString() {
		return "KatanaGuiStateGambleShowLost" + " (" + getStateId() + ")";
	}

}
