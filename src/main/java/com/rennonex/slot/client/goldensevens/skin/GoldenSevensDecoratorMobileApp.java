/*
 * Replaces the game background with the mobile-app image, ignoring the incoming descriptor.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class GoldenSevensDecoratorMobileApp extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 d, HandlerChain ctx)
	{ 
		return ImageDescriptor2.create().setImageFile("game/game_mobileapp.jpg");
	}

}
