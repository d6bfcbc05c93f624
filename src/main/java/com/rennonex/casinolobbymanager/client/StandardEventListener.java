/*
 * Handles two logic event codes. LOGIC_TYPE_2 sets the session payable flag. LOGIC_TYPE_1 first
 * cancels a payable replay, and otherwise hides the dismissable view if it is shown. The method
 * returns true only when it acted.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.input.event.LogicEvent;
import com.rennonex.input.event.LogicListener;
import com.rennonex.ui.widget.Widget;

class StandardEventListener implements LogicListener {
	private ClientCasinoStandardApplet applet;

	public StandardEventListener(ClientCasinoStandardApplet applet) {
		this.applet = applet;
	}

	@Override
	public boolean onLogic(LogicEvent event) {
		if (event.getCode() == LogicEvent.LOGIC_TYPE_2) {
			applet.setSessionPayableFlag();
			return true;
		}
		if (event.getCode() == LogicEvent.LOGIC_TYPE_1) {
			if (applet.isReplayPayable()) {
				applet.cancelReplayPayable();
				return true;
			}
			Widget view = applet.getRootView().findById(LobbyContext.DISMISSABLE_VIEW);
			if (view != null && !view.isHidden()) {
				// Hide it.
				view.setHidden(true);
				return true;
			}
		}
		return false;
	}
}
