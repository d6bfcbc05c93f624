/*
 * Overrides one builder hook of PassThroughSkin: it resets the given builder, sets origin 0,0 and
 * range 2048 by 1024, and returns it without using the chain.
 */
package com.rennonex.slot.client.gui.components.customconsole;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class CustomConsoleDecorator extends PassThroughSkin {

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain chain) {
		return builder.reset().setOrigin(0, 0).setRange(2048, 1024);
	}

}
