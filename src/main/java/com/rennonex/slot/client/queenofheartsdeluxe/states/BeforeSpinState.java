/*
 * Sets the game's hearts-respin flag to true and then runs the base before-spin entry; the slot
 * must be a QueenOfHeartsDeluxeGrid, or the cast in getGame throws ClassCastException.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.queenofheartsdeluxe.QueenOfHeartsDeluxeGrid;

public class BeforeSpinState extends com.rennonex.slot.client.gui.state.BeforeSpinState
{
	public BeforeSpinState(GameView gui)
	{
		super(gui);
	}
	@Override
	protected void onEnter(SlotEvent ev)
	{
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
		return "QueenOfHeartsDeluxeGuiStateBeforeSpin (" + getStateId() + ")";
	}
}
