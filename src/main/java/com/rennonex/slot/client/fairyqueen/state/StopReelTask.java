/*
 * Runnable that, when run, posts its stored sound through the win-animation state's postEvent.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.ui.widget.Sound;

class StopReelTask implements Runnable {
	private final GuiStateWinAnimations state;
	private final Sound sound;

	StopReelTask(GuiStateWinAnimations state, Sound sound) {
		this.state = state;
		this.sound = sound;
	}

	@Override
	public void run() {
		this.state.postEvent(this.sound);
	}
}
