package com.rennonex.slot.client.gui.components.supergame;

/**
 * Restarts the win counter. reset() reads fresh state, and run() takes the first step and
 * schedules the rest.
 */
class UpdateTask implements Runnable {

	final SuperGameDefault owner;
	
	public UpdateTask(SuperGameDefault owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		System.err.println("update");
		owner.getCounter().reset();
		owner.getCounter().run();
	}
}
