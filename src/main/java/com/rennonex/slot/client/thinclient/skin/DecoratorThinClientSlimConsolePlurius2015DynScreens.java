/*
 * Moves the credits label and credit layer for dynamic screens: through rule.applyModifier it
 * gives the credits label an offset x of 200 and sets x to 70 on both the label and the layer,
 * without reading variables.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class DecoratorThinClientSlimConsolePlurius2015DynScreens extends PassThroughSkin {

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder rule, HandlerChain variables) {
		return rule.applyModifier(ConsolePanel.creditsLabelId, OffsetDescriptor.create().setOffsetX(200))
				.applyModifier(ConsolePanel.creditsLabelId, PositionDescriptor.create().setX(70))
				.applyModifier(ConsolePanel.creditLayerId, PositionDescriptor.create().setX(70));
	}

}
