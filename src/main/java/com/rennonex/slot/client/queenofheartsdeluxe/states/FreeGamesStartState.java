/*
 * Extends the base free-games-start state by setting the game's hearts-respin flag before the
 * inherited entry runs.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.queenofheartsdeluxe.QueenOfHeartsDeluxeGrid;

public class FreeGamesStartState extends GuiStateFreeGamesStart
{
	public FreeGamesStartState(GameView gui)
	{
		super(gui);
	}
	@Override
	protected void onEnter(SlotEvent ev)
	{
		// The flag is set only when the gui has no custom console items; otherwise it keeps
		// whatever value it had.
		if (getGui().getCustomConsoleItems().isEmpty())
			getGame().setHeartsRespin(true);
		super.onEnter(ev);
	}
	QueenOfHeartsDeluxeGrid getGame()
	{
		return (QueenOfHeartsDeluxeGrid) getSlot();
	}
	@Override
	public String toString()
	{
		return "QueenOfHeartsDeluxeGuiStateFreeGamesStart (" + getStateId() + ")";
	}
}
