/*
 * Win-animations state. After the base check for finished animations, it starts the gamble
 * animation when the reels are not running.
 */
package com.rennonex.slot.client.sizzlinghot.gui.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;

public class SizzlingHotWinAnimationsState extends WinAnimationsState {

	public SizzlingHotWinAnimationsState(GameView gui1) {
		super(gui1);
	}

	@Override
	protected void checkAnimationDone() {
		// startGamble resets any earlier animator before creating its own. Repeated calls that
		// pass its guards therefore replace the animator rather than adding another.
		super.checkAnimationDone();

		if (!getGui().getReelController().isRunning())
			getGameState().startGamble();
	}

	SizzlingHotGameState getGameState() {
		return (SizzlingHotGameState) getGui();
	}

	@Override
	public String toString() {
		return "SizzlingHotGuiStateWinAnimations (" + getStateId() + ")";
	}
}
