/*
 * Adjusts the lobby dropdown label frame for this skin by stretching it and fixing its corner, and
 * passes a null frame straight through.
 */
package com.rennonex.slot.client.pharaohstomb.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.ui.descriptor.FrameDescriptor;

public class PharaohsTombPanelDecorator extends LobbyDecorator
{
	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor descriptor, LobbyContext2 context)
	{
		if (descriptor!=null)
		{
			return descriptor.setStretched(true).setCorner(0,385);

		}
		return descriptor;
	}
}
