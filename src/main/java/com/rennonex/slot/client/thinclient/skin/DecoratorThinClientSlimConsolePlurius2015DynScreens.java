package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.engine.ui.descriptor.OffsetXDescriptor;
import com.rennonex.engine.ui.descriptor.WidthDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Adjusts an existing layout rather than building one: only the credits label and credit layer are
 * changed.
 */
public class DecoratorThinClientSlimConsolePlurius2015DynScreens extends PassThroughSkin {

	/**
	 * Narrows the credits label to width 200, and moves both it and the credit layer to x offset
	 * 70.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder rule, HandlerChain variables) {
		return rule.putStateApplicable(ConsolePanel.creditsLabelId, WidthDescriptor.create().setValue(200))
				.putStateApplicable(ConsolePanel.creditsLabelId, OffsetXDescriptor.create().setValue(70))
				.putStateApplicable(ConsolePanel.creditLayerId, OffsetXDescriptor.create().setValue(70));
	}

}
