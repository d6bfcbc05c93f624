/*
 * Paytable-opening state for this game. It empties the wild-reel container and then lets the base
 * state open the paytable.
 */
package com.rennonex.slot.client.katana.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;
import com.rennonex.slot.client.katana.gui.KatanaReelsScreen;

public class KatanaPaytableOpeningState extends PaytableOpeningState {

	public KatanaPaytableOpeningState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		// The container is cleared ahead of super.onEnter, so the base opening logic starts with
		// no wild animation on screen.
		getScreen().getWildReel().removeAll();
		super.onEnter(event);
	}

	KatanaReelsScreen getScreen() {
		return (KatanaReelsScreen) getGui();
	}

	@Override
	public String toString() {
		return "KatanaGuiStatePaytableOpening" + " (" + getStateId() + ")";
	}

}
