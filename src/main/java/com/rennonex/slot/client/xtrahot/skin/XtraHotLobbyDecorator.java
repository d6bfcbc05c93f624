/*
 * Applies one lobby rule in three places: each passThrough override calls setBorder(1, white) on
 * the TextAreaDescriptor it is given and returns the result. The context is unused.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * Gives the lobby text areas a white border of width 1.
 */
public class XtraHotLobbyDecorator extends PassThroughRule {

	/**
	 * passThrough, passThrough3 and passThrough4 are identical, so a change to the border has to
	 * be made in all three to keep the text areas matching.
	 */
	@Override
	public TextAreaDescriptor passThrough(TextAreaDescriptor descriptor, LobbyContext context) {
		return descriptor
			.setBorder(1, ColorDescriptor.create().setWhite());
	}
	
	@Override
	public TextAreaDescriptor passThrough3(TextAreaDescriptor descriptor, LobbyContext context) {
		return descriptor
			.setBorder(1, ColorDescriptor.create().setWhite());
	}

	@Override
	public TextAreaDescriptor passThrough4(TextAreaDescriptor descriptor, LobbyContext context) {
		return descriptor
		.setBorder(1, ColorDescriptor.create().setWhite());
	}

}
