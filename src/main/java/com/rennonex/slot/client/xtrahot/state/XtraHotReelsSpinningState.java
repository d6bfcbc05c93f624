/*
 * Shows the reels of the game view and then runs the base spinning state's entry.
 */
package com.rennonex.slot.client.xtrahot.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;

public class XtraHotReelsSpinningState extends ReelsSpinningState {
	
	public XtraHotReelsSpinningState(GameView gui) {
		
		super(gui);		
	}
	
	/**
	 * The reels are shown before the base entry, so they are visible by the time its steps run.
	 */
	@Override
	protected void onEnter(SlotEvent event2) {

		((XtraHotGameView)getGui()).showReels();
		
		super.onEnter(event2);
	}

	@Override
	public String toString()
	{
		return "XtraHotGuiStateReelsSpinning (" + getStateId() + ")";
	}

}
