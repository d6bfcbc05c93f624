/*
 * Resizes and repositions the console lines label and value, and sets placeholder texts for the
 * lines and bet-per-line labels; the chain is not used.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaThinClientDecorator extends PassThroughSkin {
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain chain) {
		// The value's explicit width of 1427 equals the label's 1281 plus the label's x of 146,
		// and both use 70 as their second size value. The bet-per-line modifier sets only text,
		// with no size or position.
		return builder.applyModifier(ConsolePanel.linesLabelId, (Applicable) TextAreaDescriptor.create().setSize6(1281, 70).setPosition2(146, 30).setText3("${new_console_label_lines}"))
			.applyModifier(ConsolePanel.linesValueId, (Applicable) TextDescriptor.create().setExplicitSize(1427, 70).setOffset3(70, 30))
			.applyModifier(ConsolePanel.betPerLineLabelId, (Applicable) TextAreaDescriptor.create().setText3("${new_console_label_betperline}"));
	}
}
