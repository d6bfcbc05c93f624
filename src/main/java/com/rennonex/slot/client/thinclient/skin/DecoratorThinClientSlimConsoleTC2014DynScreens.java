package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.engine.ui.descriptor.OffsetXDescriptor;
import com.rennonex.engine.ui.descriptor.WidthDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Moves and narrows four labels to width 140 on the incoming rule, and shifts the info button to x
 * 911.
 */
public class DecoratorThinClientSlimConsoleTC2014DynScreens extends PassThroughSkin {

	/**
	 * The games pair sits at 986 and ends at 986 + 140 = 1126, where the lines-win pair begins.
	 * Width and x offset for each id are set in separate calls.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder rule, HandlerChain variables) {
		return rule.putStateApplicable(ConsolePanel.linesWinId, WidthDescriptor.create().setValue(140))
				.putStateApplicable(ConsolePanel.betCaptionId, WidthDescriptor.create().setValue(140))
				.putStateApplicable(ConsolePanel.linesWinId, OffsetXDescriptor.create().setValue(1126))
				.putStateApplicable(ConsolePanel.betCaptionId, OffsetXDescriptor.create().setValue(1126))
				.putStateApplicable(ConsolePanel.infoButtonId, OffsetXDescriptor.create().setValue(911))
				.putStateApplicable(ConsolePanel.gamesLabelId, WidthDescriptor.create().setValue(140))
				.putStateApplicable(ConsolePanel.lastWinCaptionId, WidthDescriptor.create().setValue(140))
				.putStateApplicable(ConsolePanel.gamesLabelId, OffsetXDescriptor.create().setValue(986))
				.putStateApplicable(ConsolePanel.lastWinCaptionId, OffsetXDescriptor.create().setValue(986));
	}

}
