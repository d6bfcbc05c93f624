/*
 * Provides thin-client images. a returns game.jpg with no position set. b returns a container
 * holding hc.getBackground() and bonus_tc.jpg, the latter loaded from a package-style resource
 * path and placed at 0,807.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * This decorator changes the images for the thin client.
 * 
 */
public class BeetleManiaThinClientDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 ce, HandlerChain hc) {
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}

	@Override
	public Descriptor2 b(Descriptor2 ce, HandlerChain hc) {
		// The background from hc is added before the bonus image, so it is the container's first
		// child and the bonus image its second.
		return ContainerDescriptor.create()
			.addChildAt( hc.getBackground() )
			.addChildAt(
				ImageDescriptor2.create()
					.setImageFile("/com/rennonex/slot/client/beetlemania/res/bonus_tc.jpg")
					.setPosition(0, 807) );
	}
}
