/*
 * Replaces the normal and feature logos with fixed small-logo images at 0, 0, ignoring the
 * descriptor and chain each hook receives.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaSmallLogoDecorator extends PassThroughSkin {
	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}
	
	/**
	 * Same as a, but returns the feature small-logo file.
	 */
	@Override
	public Descriptor2 b(Descriptor2 descriptor, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
	}
}
