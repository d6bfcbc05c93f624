/*
 * Steers spin events toward the free-games flow while FreeGameState reports an unfinished
 * free-game run. A closed modal dialog or an autostop queues a move to the before-spin state, and
 * processing continues rather than stopping there. A START_SPIN during free games that are not
 * expanding jumps directly to the next free game and bypasses the inherited handling. goToSpinning
 * chooses among three targets based on the same two FreeGameState flags.
 */
package com.rennonex.slot.client.pharaohstomb.controller;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.state.FreeGamesBeforeSpinState;
import com.rennonex.slot.client.state.FreeGamesMoreState;
import com.rennonex.slot.client.state.FreeGamesSpinningState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.pharaohstomb.bonus.FreeGameState;

public class PharaohsTombButtonStateHandler extends FreeGamesMoreState {

	public PharaohsTombButtonStateHandler(SlotController parent) {
		super(parent);
	}
	
    @Override
    protected void handleEvent(SlotEvent event) {

    	// There is no return after this step, so these events still reach the START_SPIN check and
    	// super.handleEvent.
    	if(event.getEventId()==SlotEvent.MODAL_DIALOG_CLOSED || event.getEventId()==SlotEvent.AUTOSTOP) {
			this.enqueueCommand(BeforeSpinState.ID);
    	}
		// while free games continue, skip straight to the next free game
		if (event.getEventId() == SlotEvent.START_SPIN) {
			// Free games that have not ended and are not expanding take the shortcut. An ended or
			// expanding run falls through to the inherited handling.
			if (!FreeGameState.isEnded() && !FreeGameState.isExpanding()) {
				goToFreeGamesBeforeSpin();
				return;		
			}
		}
		
    	super.handleEvent(event);
    	
    }	
    
    @Override
    protected void goToSpinning() {
		
		// Not ended and not expanding goes straight to the next free game. Not ended but expanding
		// goes to the free-games before-spin state. Once ended, the normal free-games spinning
		// state is used.
		if (!FreeGameState.isEnded() ) {
			if (!FreeGameState.isExpanding()) {
				goToFreeGamesBeforeSpin();
			} else {
				sendCommand(FreeGamesBeforeSpinState.STATE_ID);
			}
		} else {
			sendCommand(FreeGamesSpinningState.STATE_ID);
		}
	}

	
}
