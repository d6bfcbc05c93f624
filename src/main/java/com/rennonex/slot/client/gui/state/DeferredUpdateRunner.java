/*
 * Asks the given PaytableOpeningState to add its next page when run.
 */
package com.rennonex.slot.client.gui.state;

class DeferredUpdateRunner implements Runnable {
	private PaytableOpeningState target;

	public DeferredUpdateRunner(PaytableOpeningState target) {
		this.target = target;
	}

	@Override
	public void run() {
		target.addNextPage();
	}
}
