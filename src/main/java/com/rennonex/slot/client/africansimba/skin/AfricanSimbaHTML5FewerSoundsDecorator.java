/*
 * Sets the black card image of red/black gamble descriptors to null and returns every descriptor
 * it receives.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaHTML5FewerSoundsDecorator extends PassThroughSkin {
	public AfricanSimbaHTML5FewerSoundsDecorator(int base) {
		super(base);
	}

	@Override
	public Descriptor2 g(Descriptor2 descriptor, HandlerChain chain) {
		// A null descriptor fails instanceof and so comes back as null; a gamble descriptor is
		// mutated and is the same instance returned.
		if (descriptor instanceof GambleRedBlackDescriptor) {
			GambleRedBlackDescriptor gamble = (GambleRedBlackDescriptor) descriptor;
			gamble.setBlackCardImage((String) null);
		}
		return descriptor;
	}
}
