/*
 * Swaps the game background for the small-logo image, placed at the origin.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PlentyOnTwentySmallLogoDecorator extends PassThroughSkin
{

	@Override
	public Descriptor2 a (Descriptor2 gameImage, HandlerChain handlers) {
		// The passed image is discarded; other hooks fall through to PassThroughSkin.
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition ( 0, 0 );
	}
}
