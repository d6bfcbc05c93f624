/*
 * Calls setPadding on the info panel builder once for each of 21 ids: nineteen from ConsolePanel
 * plus DecoratorBigButton's bet-per-line and lines ids.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;

public class MobileReplaySlotGameBaseDecorator extends PassThroughSkin
{
	/**
	 * The uid goes straight to the PassThroughSkin constructor.
	 */
	public MobileReplaySlotGameBaseDecorator (int uid)
	{
		super (uid);
	}

	@Override
	public InfoPanelBuilder a (InfoPanelBuilder panel, HandlerChain image)
	{
		// The chain has no branches, so the same 21 ids get setPadding on every call, whatever the
		// panel holds.
		return panel.setPadding (ConsolePanel.startButtonId).setPadding (ConsolePanel.reservedSlot14)
			.setPadding (ConsolePanel.slotIdO).setPadding (ConsolePanel.slotIdQ)
			.setPadding (ConsolePanel.slotIdV).setPadding (ConsolePanel.slotIdAg)
			.setPadding (ConsolePanel.slotIdAi).setPadding (ConsolePanel.slotIdAo)
			.setPadding (ConsolePanel.slotIdAp).setPadding (ConsolePanel.slotIdAv)
			.setPadding (ConsolePanel.slotIdAk).setPadding (ConsolePanel.slotIdAs)
			.setPadding (ConsolePanel.lineBetLabelId).setPadding (ConsolePanel.stakeLabelId)
			.setPadding (ConsolePanel.skipCollectButtonId).setPadding (ConsolePanel.collectButtonId)
			.setPadding (ConsolePanel.slotIdU).setPadding (ConsolePanel.slotIdR)
			.setPadding (ConsolePanel.totalWinLabelId).setPadding (DecoratorBigButton.betPerLineId).setPadding (DecoratorBigButton.linesId);
	}
}
