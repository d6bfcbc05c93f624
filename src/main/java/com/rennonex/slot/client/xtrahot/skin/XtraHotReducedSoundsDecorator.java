/*
 * Passes 400000 to the PassThroughSkin constructor and overrides g to clear the black card image
 * on red-black gamble descriptors.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class XtraHotReducedSoundsDecorator extends PassThroughSkin {

	public XtraHotReducedSoundsDecorator() {
		super(400000);
	}

	@Override
	public Descriptor2 g (Descriptor2 descriptor, HandlerChain chain) {
		// Other descriptor types, and null, fail the instanceof test and are returned unchanged.
		// The (String) cast sets the static type of the null argument.
		if (descriptor instanceof GambleRedBlackDescriptor) {
			((GambleRedBlackDescriptor) descriptor).setBlackCardImage((String) null);
		}
		return descriptor;
	}	
	
}
