/*
 * Marks the red/black gamble descriptor and the single-button gamble descriptor as dimmed and
 * returns the setter's result, without reading the chain. The no-argument constructor makes no
 * explicit super call, so it passes no priority.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;

public class DecoratorNoCurrencySymbolOnGambleScreen extends PassThroughSkin {
	
	public DecoratorNoCurrencySymbolOnGambleScreen() {
	}

	public DecoratorNoCurrencySymbolOnGambleScreen(int priority) {
		super(priority);
	}
	
	@Override
	public GambleRedBlackDescriptor a(GambleRedBlackDescriptor grb,
		HandlerChain chain) {
		return grb.setDimmed(true);
	}
	
	@Override
	public GambleSingleButtonDescriptor a(GambleSingleButtonDescriptor grb,
		HandlerChain chain) {
		return grb.setDimmed(true);
	}
	
}
