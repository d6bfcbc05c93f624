/*
 * Moves both lower console slots of the info panel to Y 710 and makes hook i return 50.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;

public class DecoratorHTML5DynScreens extends PassThroughSkin {

	public DecoratorHTML5DynScreens(int order) {
		super(order);
	}

	public DecoratorHTML5DynScreens() {
		super(400000);
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder child, HandlerChain hc) {
		return child.applyModifier(ConsolePanel.lowerLeftSlotId, PositionDescriptor.create().setY(710))
			.applyModifier(ConsolePanel.lowerRightSlotId, PositionDescriptor.create().setY(710));
		}
	
	@Override
	public int i(int orig, HandlerChain hc) {
		// orig is ignored; the result is always 50.
		return 50;
	}
}
