/*
 * Runnable that calls finishHighlight on a HighlightWinPresenter, doing nothing when it was given
 * none.
 */
package com.rennonex.slot.client.gui.winpresentation;

class HighlightCallback implements Runnable {
	private final HighlightWinPresenter presenter;
	
	HighlightCallback(HighlightWinPresenter p) {
		presenter = p;
	}
	
	@Override
	public void run() {
		if (presenter != null)
			presenter.finishHighlight();
	}
}
