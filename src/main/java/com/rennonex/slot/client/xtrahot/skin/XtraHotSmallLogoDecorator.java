/*
 * Overrides a(Descriptor2) with a fixed image at the origin, ignoring both the incoming descriptor
 * and the chain.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Replaces the default game image with the small logo image.
 */
public class XtraHotSmallLogoDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a (Descriptor2 descriptor, HandlerChain chain) {
		// Sets position (0, 0) explicitly, whereas the game.jpg and game_tc.jpg descriptors in the
		// other skins set no position.
		return ImageDescriptor2
			.create()
			.setImageFile("game/small_logo/game_small_logo.jpg")
			.setPosition(0, 0);
	}
	
}
