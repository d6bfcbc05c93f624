/*
 * Runnable that forwards one tick to a GambleInfoPresenter, passing the flag given at
 * construction, unless cancel was called before it runs.
 */
package com.rennonex.slot.client.gui.winpresentation;

class CancellableTick implements Runnable {
	private final GambleInfoPresenter infoPresenter;
	private boolean showWin;
	private boolean active;
	
	public CancellableTick (GambleInfoPresenter p, boolean win) {
		infoPresenter = p; 
		showWin = win;
		active = true;
	}
	
	public void cancel() {
		active = false;
	}
	
	@Override
	public void run() {
		if (active)
			infoPresenter.tick (showWin);
	}
}
