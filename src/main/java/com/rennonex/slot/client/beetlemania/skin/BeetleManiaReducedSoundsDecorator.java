/*
 * Sets shorter sound files on the reel view builder and strips the black card image from a
 * red/black gamble descriptor, returning any other descriptor unchanged.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * A decorator that replaces some sounds with shorter versions.
 * 
 */
public class BeetleManiaReducedSoundsDecorator extends PassThroughSkin {
	
	/**
	 * Hands 400000 to the PassThroughSkin constructor, where the readability decorator passes
	 * 399999.
	 */
	public BeetleManiaReducedSoundsDecorator() {
		super(400000);
	}
	
	/**
	 * Works on ce, setting sounds for B and S at 3, 4 and 5 but for U and C only at 4 and 5;
	 * combinations not listed, such as U or C at 3, are not touched here.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder ce, HandlerChain hc) {
		return ce.setSymbol('B', 3, "sounds/bmd_bee_short.mp3")
			.setSymbol('B', 4, "sounds/bmd_bee_short.mp3")
			.setSymbol('B', 5, "sounds/bmd_bee_short.mp3")

			.setSymbol('S', 3, "sounds/bmd_snail_short.mp3")
			.setSymbol('S', 4, "sounds/bmd_snail_short.mp3")
			.setSymbol('S', 5, "sounds/bmd_snail_short.mp3")
		
			.setSymbol('U', 4, "sounds/bmd_butterfly_short.mp3")
			.setSymbol('U', 5, "sounds/bmd_butterfly_short.mp3")
		
			.setSymbol('C', 4, "sounds/bmd_caterpillar_short.mp3")
			.setSymbol('C', 5, "sounds/bmd_caterpillar_short.mp3");
	}

	@Override
	public Descriptor2 g(Descriptor2 ce, HandlerChain hc) {
		// Only GambleRedBlackDescriptor instances are changed, by passing a null String as the
		// black card image. Any other descriptor, and a null ce, since instanceof is false for
		// null, is returned as is.
		if (ce instanceof GambleRedBlackDescriptor) {
			((GambleRedBlackDescriptor)ce).setBlackCardImage((String) null);
		}
		return ce;
	}	
}
