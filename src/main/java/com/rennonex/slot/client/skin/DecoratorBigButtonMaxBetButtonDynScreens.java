/*
 * Builds the same info panel changes as the MaxBet decorator, but the console top is 825 instead
 * of 840, matching the other dynamic screen decorators.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.widget.IntRect;

/**
 * MaxBet big button variant for dynamic screens.
 */

public class DecoratorBigButtonMaxBetButtonDynScreens extends BaseDecoratorBigButton {

	protected DecoratorBigButtonMaxBetButtonDynScreens(IntRect screen, int maxWidth, int reservedHeight, int layer)
	{
		super(screen, maxWidth, reservedHeight, 825, layer);
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain handlers) {
		// Only top differs from the 840 layout, since setOffset4 uses it for y; x is still
		// innerWidth - getPaddedWidth(), e.g. 1392.
		return builder
				.setPadding(ConsolePanel.slotIdAo)
				.setPadding(ConsolePanel.reservedSlot5)
				.setPadding(ConsolePanel.stakeLabelId)
				.addChild(createStartButton()
						.setOrder(ConsolePanel.slotIdW)
						.setChildren(createTextStyle().setText("${buttontext_maxbet}").setAutoSize(true))
						.setOffset4(innerWidth - getPaddedWidth(), top)
						);
	}
			
	
}
