/*
 * Gives lobby text areas a white border of width 1 in three pass-through hooks. Each hook mutates
 * the text area it receives and returns it, and the lobby context is never read.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;

public class AfricanSimbaLobbyBackground extends PassThroughRule {
	/**
	 * The three hooks are identical, so a change to the border must be made in each one.
	 */
	@Override
	public TextAreaDescriptor passThrough(TextAreaDescriptor textArea, LobbyContext context) {
		return textArea.setBorder(1, ColorDescriptor.create().setWhite());
	}

	@Override
	public TextAreaDescriptor passThrough3(TextAreaDescriptor textArea, LobbyContext context) {
		return textArea.setBorder(1, ColorDescriptor.create().setWhite());
	}

	@Override
	public TextAreaDescriptor passThrough4(TextAreaDescriptor textArea, LobbyContext context) {
		return textArea.setBorder(1, ColorDescriptor.create().setWhite());
	}
}
