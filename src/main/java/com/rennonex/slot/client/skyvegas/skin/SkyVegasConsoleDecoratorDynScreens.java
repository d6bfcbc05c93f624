/*
 * Reuses the parent's whole console and then calls setOrigin(384, 810) after the parent's
 * setOrigin(384, 830).
 */
package com.rennonex.slot.client.skyvegas.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;

public class SkyVegasConsoleDecoratorDynScreens extends SkyVegasConsoleDecorator {

	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder defaultPanel, final HandlerChain handlers) {
		return super.a(defaultPanel, handlers)
				.setOrigin(384, 810);
	}
	
}
