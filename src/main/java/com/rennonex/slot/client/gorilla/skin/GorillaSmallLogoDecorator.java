package com.rennonex.slot.client.gorilla.skin;

import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Alternative small logos for the game.
 */
public class GorillaSmallLogoDecorator extends PassThroughSkin {

	//Replace the standard game logo
	@Override
	public Descriptor2 a(Descriptor2 base, HandlerChain ba) {
		// Replaces the logo whatever base is. This path is relative ("game/...").
		return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}
	
	/** Replace the standard feature-mode logo */
	@Override
	public Descriptor2 b(Descriptor2 base, HandlerChain ba) {
		// Unlike gameLogo, this path starts with a slash and names the full package folder.
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/gorilla/res/game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
	}

}
