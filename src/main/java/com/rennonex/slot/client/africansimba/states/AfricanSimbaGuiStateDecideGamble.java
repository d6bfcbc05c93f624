package com.rennonex.slot.client.africansimba.states;

import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.africansimba.winways.WinwaysFeature;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.DecideGambleState;

/**
 * Decide-gamble state for the african simba game.
 */
public class AfricanSimbaGuiStateDecideGamble extends DecideGambleState
{
	/**
	 * Constructor.
	 */
	public AfricanSimbaGuiStateDecideGamble(GameView game)
	{
		// Only passes the view to the base state.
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
		getGame().updateCells();
		getGame().placeScatterSymbols();

		final WinwaysFeature info = getGame().getInfoPanel();
		// The info panel may be absent, so the reel is only set when one exists.
		if(info != null) {
			info.setReel(getSlot().getLineCount(), getGui().getDisplay());
		}

		// This state refreshes counters when there is a pending win, or while the reels
		// spin.
		if (getSlot().getActiveSymbolCount() > 0 || getGui().getReelController().isRunning())
		{
			getGui().updateCounters();
		}

		// The base entry logic runs after the board and counters are updated.
		super.onEnter(event);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onExit()
	{
		// Leaving while the reels still spin places the final symbols, so the board matches the
		// result.
		if(getGui().getReelController().isRunning()) {
			getGame().placeSymbols();
		}
		
		super.onExit();
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateDecideGamble (" + getStateId() + ")";
	}
}
