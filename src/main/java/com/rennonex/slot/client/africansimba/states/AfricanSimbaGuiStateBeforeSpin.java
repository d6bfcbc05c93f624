/*
 * Gets the reel board ready each time the game enters the before-spin state. It clears old win
 * graphics, refreshes cells, scatter symbols, paylines and (when needed) counters, and disposes
 * the gold and silver winways reels, all before the base state's own entry logic runs. On exit it
 * re-places the symbols if the reels are still running. Paytable visibility events refresh the win
 * state after the base class has handled them.
 */
package com.rennonex.slot.client.africansimba.states;

import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.africansimba.winways.WinwaysFeature;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

/**
 * Before-spin state for the african simba game.
 */
public class AfricanSimbaGuiStateBeforeSpin extends BeforeSpinState
{	
	/**
	 * Constructor.
	 */
	public AfricanSimbaGuiStateBeforeSpin(GameView game)
	{
		super(game);
	}

	/**
	 * Get the game.
	 * 
	 * @return the game.
	 */
	ReelBoardScreen getGame()
	{
		return (ReelBoardScreen)getGui();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		getGame().getWinLayer().removeAll();

		getGame().updateCells();

		// For scatters
		getGame().placeScatterSymbols();

		getGame().getPaylinesView().updateForReel(
				getSlot().getReelEngine(),
				getSlot().getAccumulator(),
				getGame().hasPopup(),
				getGui().getSettings(),
				getSlot().getLineCount());

		// Counters are refreshed only when there is no active symbol (count 0 or less) or the
		// reels are still running; for example, 3 active symbols with idle reels skip the update.
		if (getSlot().getActiveSymbolCount() <= 0 || getGui().getReelController().isRunning())
		{
			getGui().updateCounters();
		}

		// Dispose reels for gold and silver
		WinwaysFeature info = getGame().getInfoPanel();
		info.disposeReels(getGui().getDisplay());
		info.disposeSilverReel();

		// The base entry runs last, so it sees the board already cleaned and updated.
		super.onEnter(event);
	}
	
	@Override
	protected void onExit()
	{
		if(getGui().getReelController().isRunning()) {
			// Leaving while the reels still run re-places the symbols so the board matches the
			// current stops.
			getGame().placeSymbols();
		}
		
		super.onExit();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onSlotEvent(SlotEvent event)
	{
		super.onSlotEvent(event);
		
		if ( event.getEventId() == SlotEvent.PAYTABLE_VISIBILITY )
		{
			getGame().updateWinState();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateBeforeSpin (" + getStateId() + ")";
	}
}
