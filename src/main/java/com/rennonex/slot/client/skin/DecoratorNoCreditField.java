/*
 * Calls setPadding on the info panel for the credits label id and the credits value id, and
 * returns the chained builder.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/** avoid a credits field on display */
public class DecoratorNoCreditField extends PassThroughSkin {

	/**
	 * Uses PassThroughSkin's no-argument constructor for the order.
	 */
	public DecoratorNoCreditField() {
		super();
	}
	
	public DecoratorNoCreditField(int order) {
		super(order);
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder h, HandlerChain hc) {
		return h
			.setPadding(ConsolePanel.creditsLabelId)
			.setPadding(ConsolePanel.creditsValueId);
	}

}
