/*
 * Spinning state for free games, built on ClientStateSpinning. It switches the illuminator to the
 * feature reel-spin mode and, instead of sending a spin command, sets a LevelCondition on the
 * session. After the reels stop, a win with a bet of 6 goes to the super-games state; any other
 * case uses the inherited routing.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.LevelCondition;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;

public class FreeGamesSpinningState extends ClientStateSpinning {	
	
	public final static int STATE_ID=ClientStateMachine.newStateId();
	
	public FreeGamesSpinningState(SlotController controller) {
		super(controller);
	}	
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	void sendReelSpinIlluminator() {	
		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "ReelSpin1Feature"));								
	}	
	
	@Override
	protected void sendSpinCommand() {
		getSession().setCondition(new LevelCondition());
	}
	
	@Override
	protected void routeAfterReelsStopped() {
		// Both a win count above zero and a bet of 6 are needed; a bet of 6 with no win falls
		// through to the base routing.
		if ((getGame().getWinStats().getWinCount()>0)&&(
				getGame().getBet()==6 ) ){		
			sendCommand(ClientStateSuperGames.STATE_ID);
		}else{
			super.routeAfterReelsStopped();
		}
	
	}
	
	@Override
	public String toString() {
		return "ClientStateFreeGamesSpinning ("+getStateId()+")";
	}


}
