/*
 * Lobby footer rule that swaps whatever container it receives for a fixed info-banner container
 * holding a left and a right button container.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.ClientSlotApplet;

public class StarVegasFooterSkin extends PassThroughRule
{
	public StarVegasFooterSkin()
	{
		// Default layer 400000, the same default StarVegasSlotDecorator passes.
		super(400000);
	}
	
	public StarVegasFooterSkin(IntRect screenBounds, int layer, ClientSlotApplet clientApplet, int layoutMode)
	{
		super(layer);
	}
	
	@Override
	public ContainerDescriptor passThrough3(ContainerDescriptor target, LobbyContext context)
	{
		// Builds a fresh tree on each call without reading target or context, so the layers come
		// only from the LobbyContext ids.
		return ContainerDescriptor.create()
			.setLayer(LobbyContext.INFO_BANNER)
			.addChildAt(ButtonContainerDescriptor.create().setLayer(LobbyContext.leftButtonId))
			.addChildAt(ButtonContainerDescriptor.create().setLayer(LobbyContext.rightButtonId));
	}
}
