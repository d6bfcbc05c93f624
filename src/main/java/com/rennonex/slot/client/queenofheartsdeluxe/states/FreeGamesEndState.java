/*
 * Extends the base free-games-end state: on entry it sets the game's hearts-respin flag and
 * refreshes the gui counters, both before the inherited entry runs. getGame casts the slot to
 * QueenOfHeartsDeluxeGrid.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;
import com.rennonex.slot.client.queenofheartsdeluxe.QueenOfHeartsDeluxeGrid;

public class FreeGamesEndState extends GuiStateFreeGamesEnd
{
	public FreeGamesEndState(GameView gui)
	{
		super(gui);
	}
	@Override
	protected void onEnter(SlotEvent ev)
	{
		getGame().setHeartsRespin(true);
		getGui().updateCounters();
		super.onEnter(ev);
	}
	QueenOfHeartsDeluxeGrid getGame()
	{
		return (QueenOfHeartsDeluxeGrid) getSlot();
	}
	@Override
	public String toString()
	{
		return "QueenOfHeartsDeluxeGuiStateFreeGamesEnd (" + getStateId() + ")";
	}
}
