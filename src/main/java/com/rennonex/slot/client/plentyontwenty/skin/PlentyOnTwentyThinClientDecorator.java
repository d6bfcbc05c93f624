/*
 * Replaces only the game background, using the thin-client image; all other hooks fall through to
 * PassThroughSkin.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PlentyOnTwentyThinClientDecorator extends PassThroughSkin
{

	
	@Override
	public Descriptor2 a (Descriptor2 gameImage, HandlerChain handlers) {
		// The passed gameImage is ignored.
		return ImageDescriptor2.create().setImageFile("game/game_tc.jpg");
	}
}
