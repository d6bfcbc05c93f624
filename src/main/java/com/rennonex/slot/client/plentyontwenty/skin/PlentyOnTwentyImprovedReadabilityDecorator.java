/*
 * Sets font size 5 on the paytable info descriptor the chain has built so far.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PlentyOnTwentyImprovedReadabilityDecorator extends PassThroughSkin
{

	public PlentyOnTwentyImprovedReadabilityDecorator(int priority) {
		super(priority);
	}

	/**
	 * Requires the chain to pass a PaytableDescriptor here; anything else throws
	 * ClassCastException.
	 */
	@Override
	public Descriptor2 k (Descriptor2 descriptor, HandlerChain handlers) {
		return ((PaytableDescriptor)descriptor).setFontSize(5);

	}
}
