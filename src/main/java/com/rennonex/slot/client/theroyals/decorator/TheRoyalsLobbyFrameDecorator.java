/*
 * Three text area hooks each return the descriptor they receive with a 1-wide white border added.
 * None of them reads the lobby context.
 */
package com.rennonex.slot.client.theroyals.decorator;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * Adds a white border around the text panels in the game lobby.
 */
public class TheRoyalsLobbyFrameDecorator extends PassThroughRule {
	/**
	 * All three hooks set the same border, so a change of width or color has to be made in each of
	 * them to stay consistent.
	 */
	@Override
	public TextAreaDescriptor passThrough(TextAreaDescriptor descriptor, LobbyContext s) {
		return descriptor.setBorder(1, ColorDescriptor.create().setWhite());
	}

	@Override
	public TextAreaDescriptor passThrough3(TextAreaDescriptor descriptor, LobbyContext s) {
		return descriptor.setBorder(1, ColorDescriptor.create().setWhite());
	}

	@Override
	public TextAreaDescriptor passThrough4(TextAreaDescriptor descriptor, LobbyContext s) {
		return descriptor.setBorder(1, ColorDescriptor.create().setWhite());
	}
}
