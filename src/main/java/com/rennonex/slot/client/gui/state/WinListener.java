/*
 * Connects gamble animation callbacks to GambleShowWinState: a finished animation posts that
 * state's event, and keys are ignored.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.gui.components.gamble.AnimationListener;

class WinListener implements AnimationListener {
	private final GambleShowWinState screen;

	public WinListener(GambleShowWinState screen) {
		this.screen = screen;
	}
	@Override
	public void onAnimationFinished() {
		screen.postStateEvent();
	}
	@Override
	public void onKey(int code, char symbol) {
		// key input is ignored
	}
}
