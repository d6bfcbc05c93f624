/*
 * Replaces two logo descriptors with fixed images at the origin and discards whatever was passed
 * in. One image is the game's small logo and the other the feature's small logo.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class LordOfTheOceanSmallLogoDecorator extends PassThroughSkin
{

	@Override
	public Descriptor2 a(Descriptor2 logo, HandlerChain handlers)
	{
		return ImageDescriptor2.create()
				.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/small_logo/game_small_logo.jpg")
				.setPosition(0, 0);
	}

	@Override
	public Descriptor2 b(Descriptor2 logo, HandlerChain handlers)
	{
		return ImageDescriptor2.create()
				.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/small_logo/game_feature_small_logo.jpg")
				.setPosition(0, 0);
	}
}
