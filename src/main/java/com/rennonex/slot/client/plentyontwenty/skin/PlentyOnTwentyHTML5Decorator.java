/*
 * Skin layer that only swaps the info-table background for the mobile image and leaves every other
 * hook to PassThroughSkin.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PlentyOnTwentyHTML5Decorator extends PassThroughSkin
{

	/**
	 * priority is handed straight to PassThroughSkin.
	 */
	public PlentyOnTwentyHTML5Decorator(int priority) {
		super(priority);
	}
	
	
	@Override
	public Descriptor2 h (Descriptor2 descriptor, HandlerChain handlers) {
		return ImageDescriptor2.create().setImageFile("game/infotable_mobile.jpg");
	}
}
