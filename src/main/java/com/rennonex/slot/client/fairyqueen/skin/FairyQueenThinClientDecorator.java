package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.graphics.layout.descriptors.StateDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.SkinContext;
import com.rennonex.slot.client.skin.SkinDecorator;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;

/**
 * Adds this game's console logo to the thin-client info panel.
 */
public class FairyQueenThinClientDecorator extends SkinDecorator
{
	/**
	 * Uses DecoratorThinClientConsole.logoId as both the state key and the image id. The y offset
	 * of -6 puts the top edge 6 above the panel origin.
	 */
	@Override 
	public InfoPanelBuilder buildConsoleLogo(InfoPanelBuilder ipb, SkinContext args) {
		return ipb
		.putState(DecoratorThinClientConsole.logoId, (StateDescriptor)ImageDescriptor2.create()
				.setId(DecoratorThinClientConsole.logoId)
				.setImageFile("console_logo.png")
				.setPosition(509, -6)	
		);
	}
}
