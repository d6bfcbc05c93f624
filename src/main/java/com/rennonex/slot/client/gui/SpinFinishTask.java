/*
 * Runnable for the timed queue; running it calls notifySpinFinished on the controller passed in.
 */
package com.rennonex.slot.client.gui;

class SpinFinishTask implements Runnable {
	private SlotGuiController controller;

	public SpinFinishTask(SlotGuiController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		this.controller.notifySpinFinished();
	}
}
