/*
 * Client state whose input, enter, refresh and event hooks all do nothing, so it supplies only its
 * own state id and a readable name. Nothing in it moves the machine on.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;

public class CollectVisualizationState extends ClientState {
	
	public final static int STATE_ID=ClientStateMachine.newStateId();
	
	public CollectVisualizationState(SlotController controller) {
		super(controller);			
	}
		

	@Override
	public int getStateId() {
		return STATE_ID;
	}	
	
	@Override
	protected void onInput(int inputId) {
	}
	
	@Override
	protected void onEnter(SlotEvent event) {
	}
		
	@Override
	protected void onRefresh() {	
	}	
	
	@Override
	protected void handleEvent(SlotEvent event) {		
	}
	
	@Override
	public String toString() {
		return "ClientStateCollectVisualization ("+getStateId()+")";
	}

	
}
