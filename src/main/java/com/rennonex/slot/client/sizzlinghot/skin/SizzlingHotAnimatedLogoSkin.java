package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.ui.descriptor.ImageDescriptor;

/**
 * Uses the animated small logo instead of the default logo.
 */
public class SizzlingHotAnimatedLogoSkin extends SizzlingHotLogoSkin
{
	@Override
	public ImageDescriptor buildButtonBase()
	{
		// Animated sheet split into 1 by 4 tiles, where the base logo uses 1 by 6.
		return ImageDescriptor.create().setFileName("game/small_logo/logo_ani.png").setTiling(1, 4);
	}
}
