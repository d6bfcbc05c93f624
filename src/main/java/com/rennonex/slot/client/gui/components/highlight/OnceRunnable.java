/*
 * Wraps a Runnable so that it runs only while the given widget is alive and not hidden, and, when
 * once is set, only the first time those checks pass.
 */
package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.ui.widget.Widget;

class OnceRunnable implements Runnable {
	
	private final boolean once;
	private final Runnable temp;
	private final Widget symbol;
	
	private boolean done;
	
	
	
	OnceRunnable(Runnable match, Widget symbol, boolean once) {
		temp = match;
		this.symbol = symbol;
		this.once = once;
		done = false;
	}
	
	@Override
	public void run() {
		if ( ((!once || !done) && Widget.isAlive(symbol) ) && !symbol.isHidden() ) {
			temp.run();
			done = true;
		}
	}
	
}
