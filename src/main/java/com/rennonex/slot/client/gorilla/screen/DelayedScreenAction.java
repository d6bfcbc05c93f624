package com.rennonex.slot.client.gorilla.screen;

import com.rennonex.slot.client.gui.GameView;

/**
 * Stops the reel spin sound of the screen when run.
 */
class DelayedScreenAction implements Runnable {
	private GameView screen;

	/**
	 * run casts to GorillaScreen, so only that screen type may be passed.
	 */
	DelayedScreenAction(GameView screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		((GorillaScreen) screen).stopReelSpin(2000);
	}
}
