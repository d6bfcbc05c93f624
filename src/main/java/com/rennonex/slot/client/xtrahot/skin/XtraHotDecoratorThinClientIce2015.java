/*
 * Extends the incoming container rather than replacing it, attaching one image under a layer id
 * owned by DecoratorThinClientLogoAndPaytableOnTopScreen.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;

/**
 * Adds the top logo image for the thin client.
 */
public class XtraHotDecoratorThinClientIce2015 extends PassThroughSkin {

	@Override
	public ContainerDescriptor a (ContainerDescriptor descriptor, HandlerChain chain) {
		// The child is filed under whatever id logoLayerId holds in that class. The chain is not
		// used.
		return descriptor
				.addChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId,
						ImageDescriptor2
							.create()
							.setImageFile("game/top_logo_tc.jpg"));
	}	

}
