/*
 * Decorator added only when the smalllogo property parses to 1. It adds a container sized from the
 * chain's reels Y position and supplies the small-logo background image.
 */
package com.rennonex.slot.client.fruitsensation.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class FruitSensationSmallLogoDecorator extends PassThroughSkin  {

	@Override
	public ContainerDescriptor a(ContainerDescriptor smallLogo, HandlerChain context) {
		// Registers a container under GameView.componentIdTen, which also serves as its layer,
		// with setSize2 given 0 and context.getReelsY().
		return smallLogo.addBuildable(GameView.componentIdTen, (Applicable) ContainerDescriptor.create().setLayer(GameView.componentIdTen).setSize2(0, context.getReelsY()));
	}

	@Override
	public Descriptor2 a(Descriptor2 back, HandlerChain context) {
		// FruitSensationDecorator returns game/game.jpg from this same overload, and this
		// decorator is added to the chain after it.
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}
}
