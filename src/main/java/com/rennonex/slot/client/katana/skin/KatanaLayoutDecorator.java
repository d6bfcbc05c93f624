/*
 * Lobby decorator that stretches and offsets the dropdown label frame and gives the content region
 * a fixed size.
 */
package com.rennonex.slot.client.katana.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;

public class KatanaLayoutDecorator extends LobbyDecorator {

	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor desc, LobbyContext2 ctx) {
		// A null frame is returned as null. Otherwise stretching and a corner of (0, -415) are
		// applied to the same descriptor, which is then returned.
		if (desc != null)
			desc = desc.setStretched(true).setCorner(0, -415);
		return desc;
	}

	@Override
	public TextDescriptor2 modifyContentRegion(TextDescriptor2 desc, LobbyContext2 ctx) {
		// The given descriptor gets a fixed 1024 by 50 size, whatever ctx holds.
		return desc.setSize(1024, 50);
	}
}
