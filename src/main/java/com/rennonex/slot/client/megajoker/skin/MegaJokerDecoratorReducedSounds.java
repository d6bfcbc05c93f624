/*
 * When the incoming descriptor is a red/black gamble descriptor, its black card image is set to
 * null; any other descriptor is returned untouched.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class MegaJokerDecoratorReducedSounds extends PassThroughSkin {

	public MegaJokerDecoratorReducedSounds() {
		super(400000);
	}

	public MegaJokerDecoratorReducedSounds(int elanId) {
		super(elanId);
	}
	
	@Override
	public Descriptor2 g(Descriptor2 oldDesc,HandlerChain chain) {
		if(oldDesc instanceof GambleRedBlackDescriptor) {
			GambleRedBlackDescriptor desc = (GambleRedBlackDescriptor)oldDesc;
			// Changes the incoming descriptor in place and returns that same object, not a copy.
			desc.setBlackCardImage((String)null);
		}
		return oldDesc;
	}
}
