/*
 * Opens the paytable by running the base opening first. It then finds the meter PayTable inside
 * the nine container, disables the payline buttons, and builds the silver winways reel inside the
 * paytable's first child. The before-spin and free-games states later dispose this reel through
 * disposeSilverReel.
 */
package com.rennonex.slot.client.africansimba.states;

import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.africansimba.winways.WinwaysFeature;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;

/**
 * African Simba implementation of the paytable opening state.
 */
public class AfricanSimbaGuiStatePaytableOpening extends PaytableOpeningState
{

	/**
	 * {@inheritDoc}
	 */
	public AfricanSimbaGuiStatePaytableOpening(GameView game)
	{
		super(game);
	}

	/**
	 * Get reference to the game.
	 * 
	 * @return reference to the game.
	 */
	ReelBoardScreen getGame()
	{
		return (ReelBoardScreen) getGui();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		super.onEnter(event);

		final Container nineslot = (Container)getGui().getComponents().findById(GameView.componentIdNine);
		// Assumes the meter component inside the nine container is a PayTable with at least one
		// child; otherwise the cast or the getChild lookup fails.
		final Container paytable = (Container)((PayTable)nineslot.findById(GameView.componentIdMeter)).getChild(0);
		getGame().getPaylinesView().disableButtons();

		final WinwaysFeature aniinfo = getGame().getInfoPanel();
		// The silver reel is created inside the paytable page container so that it is shown
		// together with that page.
		aniinfo.createSilverReel(paytable, getGui().getSettings());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStatePaytableOpening (" + getStateId() + ")";
	}
}
