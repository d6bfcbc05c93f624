/*
 * Delays the switch to free-game spinning until a moon transformation plays. When the free-games
 * start screen reports in, an intro becomes pending, and the next goToSpinning marks the session
 * busy and queues the transformation instead of spinning. When the transformation reports back,
 * the session is freed and goToSpinning reaches the base spin. With neither flag set, goToSpinning
 * does nothing.
 */
package com.rennonex.slot.client.mayanmoons.states;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.mayanmoons.guistates.MoonTransformationState;
import com.rennonex.slot.client.state.FreeGamesStartState;

public class MayanMoonsFreeGamesStartState extends FreeGamesStartState {

	boolean introPending, introDone;

	public MayanMoonsFreeGamesStartState(SlotController controller) {
		super(controller);
	}
	
	@Override
	protected void onInput (int value) {
		if (value == GuiStateFreeGamesStart.STATE_ID) {
			introPending = true;
			introDone = false;
		} else if (value == MoonTransformationState.STATE_ID) {
			introDone = true;
			getSession().setBusy(false);
			goToSpinning();
		}
		// The base handler still sees every input, after the flags above are updated.
		super.onInput(value);
	}

	@Override
	protected void handleEvent (SlotEvent event) {

		if (getController().getView().getCurrentStateId() != MoonTransformationState.STATE_ID) {
			super.handleEvent(event);

		}
	}
	
	@Override
	protected void goToSpinning () {

		if(introPending){
			
			introPending = false;
			getSession().setBusy(true);
			enqueueCommand(MoonTransformationState.STATE_ID);
			
			
		}else if (introDone) {
		
			super.goToSpinning();
		} 
	}
	
	@Override
	public String toString(){
		return "MayanMoonsClientStateFreeGamesStart ("+getStateId()+")";
	}
}
