/*
 * Gamble-opening state for this game. It empties the wild-reel container and then lets the base
 * state open the gamble screen.
 */
package com.rennonex.slot.client.katana.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleScreenOpeningState;
import com.rennonex.slot.client.katana.gui.KatanaReelsScreen;

public class KatanaGambleOpeningState extends GambleScreenOpeningState {

	public KatanaGambleOpeningState(GameView gui) {
		super(gui);
	}
	

	@Override
	protected void onEnter(SlotEvent event) {
		// The container is cleared before super.onEnter, so it is already empty when the base
		// opening logic runs.
		getScreen().getWildReel().removeAll();
		super.onEnter(event);
	}

	KatanaReelsScreen getScreen() {
		return (KatanaReelsScreen) getGui();
	}

	@Override
	public String toString() {
		return "KatanaGuiStateGambleScreenOpening" + " (" + getStateId() + ")";
	}
}
