package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * Fewer sounds: a red/black gamble loses its black card image; other descriptors pass through.
 */
public class LuckyLadyHTML5FewerSoundsDecorator extends PassThroughSkin {
	public LuckyLadyHTML5FewerSoundsDecorator(int priority) {
		super(priority);
	}

	@Override
	public Descriptor2 g(Descriptor2 gamble, HandlerChain chain) {
		if (gamble instanceof GambleRedBlackDescriptor) {
			((GambleRedBlackDescriptor) gamble).setBlackCardImage((String) null);
		}
		return gamble;
	}
}
