package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

/**
 * Stand-in for the one-button error dialog frame modifier, which exists nowhere: only its
 * constructor is known, so every frame value passes through unchanged.
 */
public class ErrorDialogSkin extends LobbyDecorator {
	public ErrorDialogSkin(double consoleScale, int order, boolean bottomInset) {
		super(order);
	}
}
