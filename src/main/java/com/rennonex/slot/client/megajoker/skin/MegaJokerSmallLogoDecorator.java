/*
 * Replaces the descriptor from hook a with a new image of the small logo file at 0, 0, ignoring
 * the incoming value and the chain.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MegaJokerSmallLogoDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}

}
