/*
 * Overrides hooks a and b to return the small-logo images game_small_logo.jpg and
 * game_feature_small_logo.jpg at 0,0, discarding ce. It keeps the implicit no-argument
 * constructor.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * This decorator changes the background images to the small logo versions.
 */
public class BeetleManiaSmallLogoDecorator extends PassThroughSkin {
	@Override
	public Descriptor2 a(Descriptor2 ce, HandlerChain hc) {
		return ImageDescriptor2.create()
			.setImageFile("game/small_logo/game_small_logo.jpg")
			.setPosition(0,0);
	}
	
	@Override
	public Descriptor2 b(Descriptor2 ce, HandlerChain hc) {
		return ImageDescriptor2.create()
			.setImageFile("game/small_logo/game_feature_small_logo.jpg")
			.setPosition(0,0);
	}
}
