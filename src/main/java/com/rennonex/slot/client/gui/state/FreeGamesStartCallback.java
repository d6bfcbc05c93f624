/*
 * Forwards a scheduled or queued resume to its owning state's finishStart, which posts that
 * state's event.
 */
package com.rennonex.slot.client.gui.state;

class FreeGamesStartCallback implements Runnable {
	
	private final GuiStateFreeGamesStart owner;
	
	
	public FreeGamesStartCallback(GuiStateFreeGamesStart owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.finishStart();
	}
	
}
