/*
 * Paytable-opening state for autoplay that skips the running reel wins before the inherited
 * onEnter runs, so the base handling always follows the skip.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;

public class ReelKingAutoplayState extends PaytableOpeningState  {
	public ReelKingAutoplayState(GameView _sg) {
		super(_sg);
	}
	
	/**
	 * Stops running reel animations before the default handling.
	 */
	@Override
	protected void onEnter(SlotEvent _event) {
		if (getGui().getReelController().isRunning() == true) {
			(getGui()).getReelController().skipWins();
		}		
		super.onEnter(_event);
	}
}
