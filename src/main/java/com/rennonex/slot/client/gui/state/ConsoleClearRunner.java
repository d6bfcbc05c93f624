/*
 * Refreshes the console state of the given PaytableOpeningState when run. A null target does
 * nothing.
 */
package com.rennonex.slot.client.gui.state;

class ConsoleClearRunner implements Runnable {
	private PaytableOpeningState target;

	public ConsoleClearRunner(PaytableOpeningState target) {
		this.target = target;
	}

	@Override
	public void run() {
		if (target != null) {
			target.getGui().getButtonPanel().refreshState();
		}
	}
}
