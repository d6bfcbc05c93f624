/*
 * Overrides only g: when line is a GambleRedBlackDescriptor, its black card image is set to null,
 * and line itself is returned.
 */
package com.rennonex.slot.client.gorilla.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Descriptor2;

public class GorillaHTML5FewerSoundsDecorator extends PassThroughSkin {

	public GorillaHTML5FewerSoundsDecorator(int skinId) {
		super(skinId);
	}

	@Override
	public Descriptor2 g(Descriptor2 line, HandlerChain chain) {
		// clears the black card entry of the incoming gamble overlay
		if (line instanceof GambleRedBlackDescriptor) {
			((GambleRedBlackDescriptor)line).setBlackCardImage((String)null);
		}
		// The same instance comes back whether or not it was changed.
		return line;
	}
}
