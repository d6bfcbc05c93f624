/*
 * Swaps the thin-client console logo for a game-specific image by adding a modifier to the
 * incoming info panel builder.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;

public class FairyQueenThinClientDecorator extends PassThroughSkin
{
	@Override 
	public InfoPanelBuilder a(InfoPanelBuilder ipb, HandlerChain args) {
		// DecoratorThinClientConsole.logoId serves both as the modifier key and as the
		// descriptor's own id, so the two stay matched; ipb must not be null.
		return ipb
		.applyModifier(DecoratorThinClientConsole.logoId, (Applicable)ImageDescriptor2.create()
				.setId(DecoratorThinClientConsole.logoId)
				.setImageFile("console_logo.png")
				.setPosition(509, -6)	
		);
	}
}
