/*
 * Passes the depth of each screen event to the applet's setDisplayMode and always returns false.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.input.event.ScreenEvent;
import com.rennonex.input.event.ScreenListener;

class ServerMessageListener implements ScreenListener {
	private final ClientCasinoStandardApplet applet;

	public ServerMessageListener(ClientCasinoStandardApplet applet) {
		this.applet = applet;
	}

	@Override
	public boolean onScreen(ScreenEvent event) {
		applet.setDisplayMode(event.getDepth());
		return false;
	}
}
