/*
 * Runnable that makes a WinSwitcher notify its stop listeners; startWins schedules it when given
 * no wins.
 */
package com.rennonex.slot.client.gui.winpresentation;

class WinSwitcherStopRunnable implements Runnable {
	private final WinSwitcher switcher;
	
	WinSwitcherStopRunnable (WinSwitcher win) {
		switcher = win;
	}
	
	@Override
	public void run() {
		switcher.notifyStopListeners();
	}
}
