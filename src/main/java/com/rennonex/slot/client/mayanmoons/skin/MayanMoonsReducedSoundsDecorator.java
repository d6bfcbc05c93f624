/*
 * Removes the black card image from gamble red/black descriptors by setting it to null. Any other
 * descriptor is returned as received.
 */
package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class MayanMoonsReducedSoundsDecorator extends PassThroughSkin
{
	public MayanMoonsReducedSoundsDecorator()
	{
		super(400000);
	}
	
	@Override
	public Descriptor2 g(Descriptor2 def, HandlerChain chain)
	{
		// The instanceof check lets other descriptor types pass through unchanged instead of
		// failing a cast.
		if(def instanceof GambleRedBlackDescriptor)
		{
			((GambleRedBlackDescriptor)def).setBlackCardImage((String)null);
		}
		return def;
	}
}
