/*
 * Replaces what hooks a and b return with game_mobile.jpg and game_black_mobile.jpg, each at 0,0,
 * ignoring ce and hc. There is no explicit constructor, so the implicit one calls
 * PassThroughSkin's no-argument constructor.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * This decorator changes the background image for one button buttons.
 */
public class BeetleManiaOneButtonDecorator extends PassThroughSkin {
	@Override
	public Descriptor2 a(Descriptor2 ce, HandlerChain hc) {
		return ImageDescriptor2.create()
			.setImageFile("game/game_mobile.jpg")
			.setPosition(0,0);
	}
	
	@Override
	public Descriptor2 b(Descriptor2 ce, HandlerChain hc) {
		return ImageDescriptor2.create()
			.setImageFile("game/black_mobile.jpg")
			.setPosition(0,0);
	}
}
