/*
 * Forwards a scheduled or queued resume to its owning state's finishMore, which posts that state's
 * event.
 */
package com.rennonex.slot.client.gui.state;

class FreeGamesMoreCallback implements Runnable {
	
	private final GuiStateFreeGamesMore owner;
	
	
	public FreeGamesMoreCallback(GuiStateFreeGamesMore owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.finishMore();
	}
	
}
