/*
 * Runnable that acts only while the win switcher reports state 0. It adds the current win's cash
 * to the console's credit value and shows that total animated. It also adds the win's games to the
 * last win amount and shows that as the bet amount, using the stats tier.
 */
package com.rennonex.slot.client.gui.state;

public final class GuiValueUpdater implements Runnable
{
	private final com.rennonex.slot.client.gui.winpresentation.WinSwitcher gameState;
	private final com.rennonex.slot.client.gui.components.ConsolePanel label;
	private final com.rennonex.slot.client.WinStats context;

	public GuiValueUpdater(com.rennonex.slot.client.gui.winpresentation.WinSwitcher gameState,
						   com.rennonex.slot.client.gui.components.ConsolePanel label,
						   com.rennonex.slot.client.WinStats context)
	{
		this.gameState = gameState;
		this.label = label;
		this.context = context;
	}

	@Override
	public void run()
	{
		if ((gameState.getState() == 0)) {
			label.setTotalWinAnimated(label.getCreditValue() + gameState.getCurrentWin().cash, true);
			label.setBetAmount(label.getLastWinAmount() + gameState.getCurrentWin().games, context.getTier(), true);
		}
	}
}
