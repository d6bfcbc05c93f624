/*
 * Reels-spinning state for this game. Each time the reels are configured for a new spin, it
 * removes any leftover wild-reel animation, then leaves the configuration itself to the base
 * state.
 */
package com.rennonex.slot.client.katana.gui.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.slot.client.katana.gui.KatanaReelsScreen;

public class KatanaReelsSpinningState extends ReelsSpinningState {

	public KatanaReelsSpinningState(GameView gui) {
		super(gui);
	}
	
	@Override
	protected void configureReels(MeterComponent reels) {
		// Clearing here means wilds from the last win stay visible until the next spin, unless
		// another clearing state runs first.
		getScreen().getWildReel().removeAll();
		super.configureReels(reels);
	}
	
	KatanaReelsScreen getScreen() {
		return (KatanaReelsScreen) getGui();
	}

	@Override
	public String toString() {
		return "KatanaGuiStateReelsSpinning" + " (" + getStateId() + ")";
	}
}
