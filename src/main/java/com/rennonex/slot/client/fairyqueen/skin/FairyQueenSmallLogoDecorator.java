/*
 * Supplies fixed small-logo images for two descriptor hooks: a returns the regular logo and b the
 * feature logo. Each is a new ImageDescriptor2 at position 0,0 that replaces whatever value came
 * in.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class FairyQueenSmallLogoDecorator extends PassThroughSkin {
	@Override
	public Descriptor2 a(Descriptor2 currentValue, HandlerChain args) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}

	@Override
	public Descriptor2 b(Descriptor2 currentValue, HandlerChain args) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
	}
}
