/*
 * Closes the paytable and stops all spinners of the game view once the base class exit steps have
 * run.
 */
package com.rennonex.slot.client.xtrahot.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableClosingState;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;

/**
 * State to handle closing the paytable animation
 */
public class XtraHotPaytableClosingState extends PaytableClosingState {

	public XtraHotPaytableClosingState(GameView gui) {
		
		super(gui);		
	}
	
	@Override
	protected void onExit() {
		
		// The base exit runs first, so the spinners stop only after it.
		super.onExit();
		
		((XtraHotGameView)getGui()).stopAllSpinners();
	}

	@Override
	public String toString()
	{
		return "XtraHotGuiStatePaytableClosing (" + getStateId() + ")";
	}

}
