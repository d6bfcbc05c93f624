/*
 * Adds a thin-client start to the base init state: when the settings allow "thinclient", entering
 * the state sends a spin-start event to the game view right away.
 */
package com.rennonex.slot.client.xtrahot.state;

import com.rennonex.slot.client.event.RepeatEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;

public class XtraHotInitState extends InitState {
	
	public XtraHotInitState(GameView gui) {
		
		super(gui);

	}
	
	/**
	 * Returns the GUI cast to the game view; a GUI of another type makes the cast throw.
	 */
	private XtraHotGameView handleWrongRoomError(){

		return(XtraHotGameView)getGui();
	}
	
	@Override
	protected void onEnter(SlotEvent event) {
	
		super.onEnter(event);

        // in thin client mode, send a spin message on entering
        if (getGui().getSettings().isAllowed("thinclient")) {
        	
            handleWrongRoomError().onSpinMessage(new RepeatEvent(SlotEvent.START_SPIN, 0, false));
        }
    
	}
	
	@Override
	public String toString() {
		
		return "XtraHotGuiStateInit (" + getStateId() + ")";	
	}
}
