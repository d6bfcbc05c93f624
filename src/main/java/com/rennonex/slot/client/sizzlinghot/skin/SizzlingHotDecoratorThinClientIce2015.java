/*
 * Decorator added only for thin clients whose logoontopscreen property is 1. It adds the image
 * game/top_logo_tc.jpg to the container descriptor under the logo layer id from
 * DecoratorThinClientLogoAndPaytableOnTopScreen.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;

public class SizzlingHotDecoratorThinClientIce2015 extends PassThroughSkin {

	@Override
	public ContainerDescriptor a(ContainerDescriptor in, HandlerChain skin) {
		return in.addChild(DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId, (Descriptor2) ImageDescriptor2.create().setImageFile("game/top_logo_tc.jpg"));
	}

}
