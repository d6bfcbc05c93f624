/*
 * Opens the paytable and starts the feature reels of the game view after the base class entry
 * steps.
 */
package com.rennonex.slot.client.xtrahot.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;

/**
 * State to handle opening the paytable animation
 */
public class XtraHotPaytableOpeningState extends PaytableOpeningState {

	public XtraHotPaytableOpeningState(GameView gui) {
		
		super(gui);
	}

	/**
	 * The GUI must be the game view for the cast in this method to succeed.
	 */
	@Override
	protected void onEnter(SlotEvent event) {
		
		super.onEnter(event);
		
		((XtraHotGameView)getGui()).startFeatureReels();
	}

	@Override
	public String toString()
	{
		return "XtraHotGuiStatePaytableOpening (" + getStateId() + ")";
	}
}
