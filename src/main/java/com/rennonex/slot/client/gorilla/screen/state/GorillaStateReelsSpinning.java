/*
 * Calls playReelSpinSound on entry, ahead of the base logic; the sound is later ended by the
 * win-animations state, by any state change or by the safety timeout.
 */
package com.rennonex.slot.client.gorilla.screen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;

/**
 * Reel-spinning state that starts the reel spin sound.
 *
 */
public class GorillaStateReelsSpinning extends ReelsSpinningState {
	public GorillaStateReelsSpinning(GameView gui) {
		super(gui);
	}
	
	@Override
	protected void onEnter(SlotEvent e) {
		// start the spinning sound:
		((GorillaScreen) getGui()).playReelSpinSound();
		// playReelSpinSound starts the clip only when its own conditions hold, so entering this
		// state does not always produce sound.
		super.onEnter(e);
	}
	
	@Override
	public String toString() {
		return "GorillaGuiStateReelsSpinning (" + getStateId() + ")";
	}
}
