/*
 * Skips the gamble image on red-black gamble screens and passes every other descriptor through
 * unchanged. The client adds it for html5, reduced sounds, or when web audio is off.
 */
package com.rennonex.slot.client.roaringforties.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class RoaringFortiesHTML5FewerSoundsDecorator extends PassThroughSkin
{

	public RoaringFortiesHTML5FewerSoundsDecorator(int typeSpecifier)
	{
		super(typeSpecifier);
	}
	
	@Override
	public Descriptor2 g(Descriptor2 gamble, HandlerChain decorator)
	{ 
		// Checks the type before casting, so other gamble descriptors are returned untouched.
		if (gamble instanceof GambleRedBlackDescriptor)
			((GambleRedBlackDescriptor)gamble).
				skipGambleImage(null);
			
		return gamble;
	}
	
}
