/*
 * Runnable tied to one reel-stopping state: on a spin with no wins it waits the skin's reel delay
 * and then signals the state done, and otherwise it stops the reels at once.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.slot.client.gui.state.StateDoneRunner;

class DelayedStarter implements Runnable {
	private final GuiStateReelsStopping owner;

	public DelayedStarter(GuiStateReelsStopping owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// delay only when there is no win
		int startDelay = 0;
		if (owner.getSlot().getWinArray().length == 0)
			startDelay = owner.getGui().getSkin().getReelDelay();
		// A delay of zero or less, which includes every winning spin, skips scheduling and stops
		// the reels immediately.
		if (startDelay > 0)
			owner.getGui().getDisplay().scheduleAfter(new StateDoneRunner(owner), startDelay);
		else
			owner.stopReels();
	}
}
