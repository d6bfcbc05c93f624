/*
 * Replaces two descriptors with fixed logo images at 0,0, ignoring the descriptor and chain passed
 * in.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class SecretElixirSmallLogoDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain chain) {
	    // Same image path that SecretElixirMobileAppDecorator.a returns.
	    return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
	}

	@Override
	public Descriptor2 b(Descriptor2 descriptor, HandlerChain chain) {
	    // The feature logo image; it matches what SecretElixirMobileAppDecorator.b returns.
	    return ImageDescriptor2.create().setImageFile("game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
	}
}
