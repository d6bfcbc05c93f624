/*
 * Replaces hooks a and b with two small-logo images, each placed at the origin.
 */
package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MayanMoonsSmallLogoDecorator extends PassThroughSkin
{
	@Override
	public Descriptor2 a(Descriptor2 def, HandlerChain chain)
	{	
		// def is ignored, so whatever the chain passed in is replaced entirely; the same holds for
		// b.
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg")
			.setPosition(0,0);
	}
	
	@Override
	public Descriptor2 b(Descriptor2 def, HandlerChain chain)
	{
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_feature_small_logo.jpg")
			.setPosition(0,0);		
	}
}
