package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Replaces the background with the small-logo image at the origin. The bonus background builds on
 * the chain's background, so it picks this up too.
 */
public class LuckyLadySmallLogoDecorator extends PassThroughSkin {
	@Override
	public Descriptor2 a(Descriptor2 values, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/luckylady/res/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}
}
