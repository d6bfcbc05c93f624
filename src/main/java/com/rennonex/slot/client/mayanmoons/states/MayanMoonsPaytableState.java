/*
 * Routes the end of the paytable display to normal spinning, to free-game spinning, or through a
 * moon transformation first, and turns the transformation's completion into a free-game spinning
 * command. Events are ignored while the transformation state is on screen.
 */
package com.rennonex.slot.client.mayanmoons.states;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.mayanmoons.guistates.MoonTransformationState;
import com.rennonex.slot.client.state.ClientStatePaytable;
import com.rennonex.slot.client.state.ClientStateSpinning;
import com.rennonex.slot.client.state.FreeGamesSpinningState;

public class MayanMoonsPaytableState extends ClientStatePaytable {

	public MayanMoonsPaytableState(SlotController controller) {
		super(controller);
	}
	
	@Override
	protected void onInput (int value) {
		if (value == MoonTransformationState.STATE_ID) {
			sendCommand(FreeGamesSpinningState.STATE_ID);
		} else
			super.onInput(value);
	}

	@Override
	protected void handleEvent (SlotEvent event) {

		if (getController().getView().getCurrentStateId() != MoonTransformationState.STATE_ID) {
			super.handleEvent(event);

		}
	}
	
	@Override
	protected void routeAfterPaytable () {

		// Only a bet of 5 leads toward free games: with active lines the transformation is queued
		// first, otherwise free-game spinning starts directly. Any other bet goes to normal
		// spinning.
		if (getGame().getBet() == 5) {
			if (getGame().getAccumulator().hasActiveLines()) {
				enqueueCommand(MoonTransformationState.STATE_ID);
			} else {
				sendCommand(FreeGamesSpinningState.STATE_ID);
			}
		} else {
			sendCommand(ClientStateSpinning.stateId);
		}
	}
	
	@Override
	public String toString(){
		return "MayanMoonsClientStatePaytable ("+getStateId()+")";
	}

}
