/*
 * Adds game/top_logo_tc.jpg to the container it receives, under the logo layer id from
 * DecoratorThinClientLogoAndPaytableOnTopScreen, and returns that same container rather than
 * building a new tree.
 */
package com.rennonex.slot.client.rumpelwildspins.decorator;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientLogoAndPaytableOnTopScreen;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RumpelWildspinsDecoratorThinClientIce2015 extends PassThroughSkin {
	
	@Override
	public ContainerDescriptor a (ContainerDescriptor d,
			HandlerChain s) {
		return d.addChild(
				DecoratorThinClientLogoAndPaytableOnTopScreen.logoLayerId,
				ImageDescriptor2.create().setImageFile("game/top_logo_tc.jpg"));
	}

}
