/*
 * Removes the black-card image from a red/black gamble descriptor by setting it to null, and
 * returns every other descriptor untouched.
 */
package com.rennonex.slot.client.rumpelwildspins.decorator;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class RumpelWildspinsHTML5FewerSoundsDecorator extends PassThroughSkin {
	
	public RumpelWildspinsHTML5FewerSoundsDecorator(int priority) {
    	super(priority);
    }

	@Override
	public Descriptor2 g (Descriptor2 d, HandlerChain s) {
		// The (String) cast fixes the type of the null passed to setBlackCardImage.
		if (d instanceof GambleRedBlackDescriptor)
			((GambleRedBlackDescriptor)d).setBlackCardImage((String)null);	
    	return d;
	}
}
