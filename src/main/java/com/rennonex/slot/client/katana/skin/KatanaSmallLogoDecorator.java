/*
 * Replaces an image descriptor with the small game logo placed at the origin.
 */
package com.rennonex.slot.client.katana.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class KatanaSmallLogoDecorator extends PassThroughSkin {

	/**
	 * d is ignored; each call builds a new image descriptor for
	 * game/small_logo/game_small_logo.jpg at (0, 0).
	 */
	@Override
	public Descriptor2 a(Descriptor2 d, HandlerChain p) {
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0,0);
	}	
	
}
