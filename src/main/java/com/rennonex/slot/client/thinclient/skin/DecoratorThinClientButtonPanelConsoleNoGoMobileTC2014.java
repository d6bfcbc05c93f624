/*
 * Applies one position modifier that sets the console panel's primary slot x to -500, and applies
 * no other modifier to the builder.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class DecoratorThinClientButtonPanelConsoleNoGoMobileTC2014 extends PassThroughSkin {


	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain h) {
		return builder.applyModifier(ConsolePanel.primarySlotId,
				PositionDescriptor.create().setX(-500)
		);
	}


}
