package com.rennonex.slot.client.africansimba.states;

import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleShowLostState;

/**
 * African simba implementation of gamble show loss state.
 */
public class AfricanSimbaGuiStateGambleShowLost extends GambleShowLostState
{
	/**
	 * Constructor.
	 * 
	 * @param game Game object
	 */
	public AfricanSimbaGuiStateGambleShowLost(GameView game)
	{
		super(game);
	}

	/**
	 * Get game view object.
	 * 
	 * @return Game view object.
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
		// Payline graphics are removed before the base state shows the loss.
		getGame().getLinesLayer().removeAll();
		
		// Runs after the lines layer is cleared.
		super.onEnter(event);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateGambleShowLost (" + getStateId() + ")";
	}
}
