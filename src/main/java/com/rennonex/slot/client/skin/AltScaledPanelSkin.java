package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

/**
 * Stand-in for the scaled console-panel frame modifier (mobile/bigbutton, dynScreens), which exists
 * nowhere: only its constructor is known (console scale from "pmobileconsole"), so every frame
 * value passes through unchanged.
 */
public class AltScaledPanelSkin extends LobbyDecorator {
	public AltScaledPanelSkin(double consoleScale, int order) {
		super(order);
	}
}
