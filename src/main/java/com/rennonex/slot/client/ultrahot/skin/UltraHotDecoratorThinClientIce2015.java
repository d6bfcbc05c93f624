/*
 * A thin-client skin for Ultra Hot. Its one hook adds a top-logo image as a child of the container
 * descriptor it receives.
 */
package com.rennonex.slot.client.ultrahot.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class UltraHotDecoratorThinClientIce2015 extends PassThroughSkin {

	@Override
	public ContainerDescriptor a(ContainerDescriptor descriptor, HandlerChain chain) {
		// The image is keyed by the logo layer id of
		// DecoratorThinClientLogoAndPaytableOnTopScreen; the chain argument is not used.
		return descriptor.addChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId,
				ImageDescriptor2.create().setImageFile("game/top_logo_tc.jpg"));
	}
}
