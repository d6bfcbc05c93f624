/*
 * For gamble red/black descriptors passing through g, the black card image is cleared; every other
 * descriptor is returned unchanged.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * This class configures Sizzling Hot to play fewer sounds
 */
public class SizzlingHotHTML5FewerSoundsDecorator extends PassThroughSkin
{

	public SizzlingHotHTML5FewerSoundsDecorator(int layer)
	{
		super(layer);
	}
	
	
	@Override
	public Descriptor2 g(Descriptor2 view2, HandlerChain handlers) {
		// The cast makes the null argument resolve to the String-typed setBlackCardImage.
		if (view2 instanceof GambleRedBlackDescriptor) {
			((GambleRedBlackDescriptor)view2).setBlackCardImage((String) null);
		}
		
		return view2;
	}
	
	
}
