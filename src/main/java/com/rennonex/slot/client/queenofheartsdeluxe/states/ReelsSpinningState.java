/*
 * Wraps the base reels-spinning state with the game flags that the cherub states use. Entry sets
 * hearts respin on, runs the base entry, then rewinds the cherubs. Exit runs the base exit first,
 * then turns hearts respin off. It then sets cherubs running when a heart symbol is present, which
 * is the flag CherubsFlyingState clears on its entry.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.queenofheartsdeluxe.QueenOfHeartsDeluxeGrid;
import com.rennonex.slot.client.queenofheartsdeluxe.gui.QueenOfHeartsDeluxeCherubController;

public class ReelsSpinningState extends com.rennonex.slot.client.gui.state.ReelsSpinningState
{
	public ReelsSpinningState(GameView gui)
	{
		super(gui);
	}
	@Override
	protected void onEnter(SlotEvent ev)
	{
		getGame().setHeartsRespin(true);
		super.onEnter(ev);
		getMainState().rewindCherubs();
	}
	@Override
	protected void onExit()
	{
		super.onExit();
		getGame().setHeartsRespin(false);
		getGame().setCherubsRunning(getMainState().hasHeartSymbol());
	}
	QueenOfHeartsDeluxeCherubController getMainState()
	{
		return (QueenOfHeartsDeluxeCherubController) getGui();
	}
	QueenOfHeartsDeluxeGrid getGame()
	{
		return (QueenOfHeartsDeluxeGrid) getSlot();
	}
	@Override
	public String toString()
	{
		return "QueenOfHeartsDeluxeGuiStateReelsSpinning (" + getStateId() + ")";
	}
}
