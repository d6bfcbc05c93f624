/*
 * Runnable that calls stop on a WinPresentation with the flag given at construction, unless cancel
 * was called before it runs.
 */
package com.rennonex.slot.client.gui.winpresentation;

class CancellableWinStart implements Runnable {
	private final WinPresentation presentation;
	private boolean cancelled;
	private boolean flag;
	
	CancellableWinStart (WinPresentation p, boolean f) {
		presentation = p; 
		cancelled = false;
		flag = f;
	}
	
	public void cancel() {
		cancelled = true;
	}
	
	@Override
	public void run() {
		if (! cancelled)
			presentation.stop(flag);
	}
}
