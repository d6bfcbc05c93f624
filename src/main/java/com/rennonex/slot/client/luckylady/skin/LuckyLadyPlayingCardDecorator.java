package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.slot.client.skin.DecoratorPlayingCard;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * Playing-card skin; the bonus background uses the shared feature screen.
 */
public class LuckyLadyPlayingCardDecorator extends DecoratorPlayingCard {
	@Override
	public Descriptor2 b(Descriptor2 back, HandlerChain chain) {
		return createFeatureScreen(back, chain);
	}
}
