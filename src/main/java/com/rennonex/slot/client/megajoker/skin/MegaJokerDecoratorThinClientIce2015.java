/*
 * Adds the thin-client top logo image under the logo layer id of
 * DecoratorThinClientLogoAndPaytableOnTopScreen. MegaJokerClient installs it only when thin client
 * is allowed and "logoontopscreen" is 1.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MegaJokerDecoratorThinClientIce2015 extends PassThroughSkin {

	@Override
	public ContainerDescriptor a(ContainerDescriptor oldDescriptor, HandlerChain chain) {
		// Keeps the old descriptor and only adds a child, so its existing content stays.
		return oldDescriptor.addChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId, (Descriptor2) ImageDescriptor2.create().setImageFile("game/top_logo_tc.jpg"));
	}	
}
