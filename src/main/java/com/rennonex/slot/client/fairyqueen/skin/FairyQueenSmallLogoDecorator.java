package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.graphics.layout.descriptors.ComponentDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.SkinContext;
import com.rennonex.slot.client.skin.SkinDecorator;

/**
 * Swaps the main and feature logos for small versions.
 */
public class FairyQueenSmallLogoDecorator extends SkinDecorator {
	/**
	 * Ignores currentValue; the image is placed at (0, 0).
	 */
	@Override
	public ComponentDescriptor buildLogo(ComponentDescriptor currentValue, SkinContext args) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}

	/**
	 * Same as buildLogo, but with the feature image.
	 */
	@Override
	public ComponentDescriptor buildFeatureLogo(ComponentDescriptor currentValue, SkinContext args) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
	}
}
