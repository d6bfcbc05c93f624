package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

/**
 * Stand-in for the scaled console-panel frame modifier (mobile/bigbutton), which exists
 * nowhere: only its constructor is known (console scale from "pmobileconsole"), so every frame
 * value passes through unchanged.
 */
public class ScaledPanelSkin extends LobbyDecorator {
	public ScaledPanelSkin(double consoleScale, int order) {
		super(order);
	}
}
