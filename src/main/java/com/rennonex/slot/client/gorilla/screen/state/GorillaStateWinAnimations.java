/*
 * Gorilla win-animations state. On entry it ends the spin sound with a delay of 500. When the
 * animation finishes or the state is left, it skips any running win presentation and sets the
 * view's animating flag before the base handler runs.
 */
package com.rennonex.slot.client.gorilla.screen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.WinAnimationsState;

public class GorillaStateWinAnimations extends WinAnimationsState {
	public GorillaStateWinAnimations(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent e) {
		((GorillaScreen) getGui()).stopReelSpin(500);
		super.onEnter(e);
	}

	@Override
	protected void onAnimationFinished() {
		// On a GorillaScreen this call builds the reels on first use, and the controller is
		// fetched again on each line.
		if(getGui().getReelController() != null) {
			if(getGui().getReelController().isRunning()) {
				getGui().getReelController().skipWins();
			}
			// The animating flag is set whenever a controller exists, whether or not any wins were
			// skipped.
			getGui().setAnimating(true);
		}
		super.onAnimationFinished();
	}

	@Override
	protected void onLeave() {
		// This repeats onAnimationFinished, so leaving the state early also cuts a running win
		// presentation short.
		if(getGui().getReelController() != null) {
			if(getGui().getReelController().isRunning()) {
				getGui().getReelController().skipWins();
			}
			getGui().setAnimating(true);
		}
		super.onLeave();
	}

	@Override
	public String toString() {
		return "GorillaGuiStateWinAnimations (" + getStateId() + ")";
	}

}
