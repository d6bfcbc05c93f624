/*
 * Forwards a scheduled or queued resume to its owning state's finishEnd, which posts that state's
 * event.
 */
package com.rennonex.slot.client.gui.state;

class FreeGamesEndCallback implements Runnable {
	
	private final GuiStateFreeGamesEnd owner;
	
	
	public FreeGamesEndCallback(GuiStateFreeGamesEnd owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.finishEnd();
	}
	
}
