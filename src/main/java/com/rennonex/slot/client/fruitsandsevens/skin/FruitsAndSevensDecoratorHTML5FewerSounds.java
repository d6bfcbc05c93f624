/*
 * Removes the base image from the gamble descriptor when it is a single-button one; every other
 * descriptor passes through unchanged.
 */
package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class FruitsAndSevensDecoratorHTML5FewerSounds extends PassThroughSkin {

	public FruitsAndSevensDecoratorHTML5FewerSounds(int index) {
		super(index);
	}
	
	@Override
    public Descriptor2 g(Descriptor2 dflt, HandlerChain skin) {
		
		// The descriptor is changed in place, and the same object is returned.
		if (dflt instanceof GambleSingleButtonDescriptor) {
			((GambleSingleButtonDescriptor)dflt).setBaseImage(null);
		}		
        return dflt;
    }

}
