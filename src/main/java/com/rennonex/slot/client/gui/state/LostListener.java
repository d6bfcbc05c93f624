/*
 * Connects gamble animation callbacks to GambleShowLostState: a finished animation posts that
 * state's event, and key presses are ignored.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.gui.components.gamble.AnimationListener;

class LostListener implements AnimationListener {
	private final GambleShowLostState screen;

	public LostListener(GambleShowLostState screen) {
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
