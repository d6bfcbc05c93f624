/*
 * Its hook discards the descriptor it receives and returns a small logo image in its place.
 */
package com.rennonex.slot.client.ultrahot.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class UltraHotSmallLogoDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain chain) {
		// Neither the incoming descriptor nor the chain is read; the image is placed at
		// coordinates (0, 0).
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}
}
