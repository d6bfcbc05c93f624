/*
 * Reuses the simple console layout and shifts it. Hook a first builds the parent's panel, then
 * moves the origin to (224, 790) and applies position, offset and size modifiers by component id.
 * The symbol set and the per-state sets come unchanged from DecoratorThinClientSimpleConsole.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;

public class DecoratorThinClientSimpleConsoleDynScreens extends
		DecoratorThinClientSimpleConsole {

	@Override
	public InfoPanelBuilder a(
		InfoPanelBuilder panel,
		HandlerChain chain) {
		// Calling super first means every modifier below is added after the parent's. For example,
		// MESSAGE_AREA gets position (0, 7) and offset (820, 51) after the parent's (0, 12) and
		// (800, 65). BET_PER_LINE_FIELD and BET_PER_LINE_LABEL go from 1327 by 124 to 1262 by 109,
		// and BET_SPINNER from (1271, 114) to (1206, 99). Both pairs drop by 65 and 15.
		return super.a(panel, chain)
			.setOrigin(224, 790)
			
			.applyModifier(DecoratorThinClientConsole.logoId, PositionDescriptor.create().setY(20))
			
			.applyModifier(ConsolePanel.CREDIT_FIELD, PositionDescriptor.create().setX(168))
			.applyModifier(ConsolePanel.CREDIT_LABEL, PositionDescriptor.create().setX(168))
			.applyModifier(ConsolePanel.BET_FIELD, PositionDescriptor.create().setX(1216))
			.applyModifier(ConsolePanel.BET_LABEL, PositionDescriptor.create().setX(1216))
			
			.applyModifier(ConsolePanel.LINES_VALUE, PositionDescriptor.create().setX(1336))
			.applyModifier(ConsolePanel.LINES_LABEL, PositionDescriptor.create().setX(1216))
			
			.applyModifier(ConsolePanel.PAYTABLE_BUTTON, ButtonDescriptor.create().setOffset4(168, 109))
			.applyModifier(ConsolePanel.INFO_BUTTON, ButtonDescriptor.create().setOffset4(168, 109))
			.applyModifier(ConsolePanel.AUTOPLAY_BUTTON, ButtonContainerDescriptor.create().setSize3(168, 109))
			.applyModifier(DecoratorThinClientConsole.infoBackgroundId, PositionDescriptor.create().setY(102))
			.applyModifier(DecoratorThinClientConsole.freeGamesId, PositionDescriptor.create().setPosition(390, 102))
			.applyModifier(DecoratorThinClientConsole.freeGamesId, OffsetDescriptor.create().setOffset(820, 60))

			.applyModifier(ConsolePanel.MESSAGE_AREA, PositionDescriptor.create().setPosition(0, 7))
			.applyModifier(ConsolePanel.MESSAGE_AREA, OffsetDescriptor.create().setOffset(820, 51))
			
			.applyModifier(ConsolePanel.BET_SPINNER, PositionDescriptor.create().setX(1206).setY(99))

			.applyModifier(ConsolePanel.BET_PER_LINE_FIELD, TextDescriptor.create().setExplicitSize(1262, 109))
			.applyModifier(ConsolePanel.BET_PER_LINE_LABEL, TextAreaDescriptor.create().setSize6(1262, 109));
	}
}
