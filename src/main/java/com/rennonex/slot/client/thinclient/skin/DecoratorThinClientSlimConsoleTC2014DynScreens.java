/*
 * Shifts the value widgets for dynamic screens: the lines-win label, bet caption, games label and
 * last-win caption each get an offset x of 140 and a new x, and the info button gets x 911.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class DecoratorThinClientSlimConsoleTC2014DynScreens extends PassThroughSkin {

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder rule, HandlerChain variables) {
		// The new x values keep the two pairs side by side: the games label and last-win caption
		// sit at 986, and 986 + 140 = 1126 for the lines-win label and bet caption. Each id gets
		// its offset modifier before its position modifier.
		return rule.applyModifier(ConsolePanel.linesWinId, OffsetDescriptor.create().setOffsetX(140))
				.applyModifier(ConsolePanel.betCaptionId, OffsetDescriptor.create().setOffsetX(140))
				.applyModifier(ConsolePanel.linesWinId, PositionDescriptor.create().setX(1126))
				.applyModifier(ConsolePanel.betCaptionId, PositionDescriptor.create().setX(1126))
				.applyModifier(ConsolePanel.infoButtonId, PositionDescriptor.create().setX(911))
				.applyModifier(ConsolePanel.gamesLabelId, OffsetDescriptor.create().setOffsetX(140))
				.applyModifier(ConsolePanel.lastWinCaptionId, OffsetDescriptor.create().setOffsetX(140))
				.applyModifier(ConsolePanel.gamesLabelId, PositionDescriptor.create().setX(986))
				.applyModifier(ConsolePanel.lastWinCaptionId, PositionDescriptor.create().setX(986));
	}

}
