/*
 * Step listener that makes the WinSwitcher advance to its next win by calling showNextWin2.
 */
package com.rennonex.slot.client.gui.winpresentation;

class NextWinRunnable implements Runnable {
	private final WinSwitcher switcher;
	
	NextWinRunnable (WinSwitcher winSwitcher) {
		switcher = winSwitcher;
	}
	
	@Override
	public void run() {
		switcher.showNextWin2();
	}
}
