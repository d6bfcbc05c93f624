/*
 * Moves five console panel items horizontally with position modifiers that set only x. The primary
 * slot goes to 852, and the stake label, reserved slot, line bet label and extra slot all go to
 * 985.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class DecoratorThinClientButtonPanelConsoleGoMobileNovo2013 extends PassThroughSkin {

	/**
	 * Returns the fixed 985 that a() uses as the x value for four items, even though the name says
	 * Y.
	 */
	private int getButtonY() {
		int buttonY = 985;
		return buttonY;
	}

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain h) {
		// Each modifier is keyed by a ConsolePanel id, and its PositionDescriptor sets only x.
		return builder
			.applyModifier(
				ConsolePanel.primarySlotId,
				PositionDescriptor.create().setX(852)
			)
			.applyModifier(
					ConsolePanel.stakeLabelId,
					PositionDescriptor.create().setX(getButtonY())
					)
			.applyModifier(
					ConsolePanel.reservedSlotId,
					PositionDescriptor.create().setX(getButtonY())
					)
			.applyModifier(
					ConsolePanel.lineBetLabelId,
					PositionDescriptor.create().setX(getButtonY())
					)
			.applyModifier(
					ConsolePanel.extraSlotId,
					PositionDescriptor.create().setX(getButtonY())
					);
	}

}
