/*
 * Console decorator at y = 840 that passes three console ids to setPadding and adds a start-image
 * button ordered as slotIdW, labelled with the maxbet text.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.widget.IntRect;

/**
 * Big button variant whose button is repurposed as a MaxBet button.
 */
public class DecoratorBigButtonMaxBetButton extends BaseDecoratorBigButton
{
	protected DecoratorBigButtonMaxBetButton(IntRect screen, int maxWidth, int reservedHeight, int layer)
	{
		super(screen, maxWidth, reservedHeight, 840, layer);
	}

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain handlers) {
		// The x offset is innerWidth - getPaddedWidth(), e.g. 1900 - 508 = 1392, with no offsetX
		// added.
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
