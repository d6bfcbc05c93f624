/*
 * Supplies two replacement logo images in place of whatever logo the handler chain passes in; both
 * methods ignore the old logo and the chain.
 */
package com.rennonex.slot.client.pharaohstomb.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PharaohsTombSmallLogoDecorator extends PassThroughSkin
{

	@Override
	public Descriptor2 a(Descriptor2 oldLogo, HandlerChain chain)
	{
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}

	@Override
	public Descriptor2 b(Descriptor2 oldLogo, HandlerChain chain)
	{
		// Unlike the relative path in a, this one begins with a slash and spells out the full
		// package path.
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/pharaohstomb/res/game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
	}
}
