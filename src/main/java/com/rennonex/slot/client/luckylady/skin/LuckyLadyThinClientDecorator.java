package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Thin-client background: the game image without a position of its own.
 */
public class LuckyLadyThinClientDecorator extends PassThroughSkin {
	@Override
	public Descriptor2 a(Descriptor2 values, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/luckylady/res/game.jpg");
	}
}
