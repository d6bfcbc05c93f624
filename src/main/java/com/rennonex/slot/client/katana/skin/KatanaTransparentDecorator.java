/*
 * Lobby rule that puts a white border of 1 on three kinds of text area.
 */
package com.rennonex.slot.client.katana.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class KatanaTransparentDecorator extends PassThroughRule {

	/**
	 * All three overrides do the same thing: the given descriptor gets setBorder(1, white) and is
	 * returned, and the LobbyContext is never read.
	 */
	@Override
	public TextAreaDescriptor passThrough(TextAreaDescriptor d,
			LobbyContext p) {
		return d.setBorder(1,ColorDescriptor.create().setWhite());
	}

	@Override
	public TextAreaDescriptor passThrough3(TextAreaDescriptor desc,
			LobbyContext p) {
		// Same border as passThrough, so a style change here should be repeated in the other two
		// methods.
		return desc.setBorder(1,ColorDescriptor.create().setWhite());
	}

	@Override
	public TextAreaDescriptor passThrough4(TextAreaDescriptor desc,
			LobbyContext p) {
		return desc.setBorder(1,ColorDescriptor.create().setWhite());
	}
	
	
}
