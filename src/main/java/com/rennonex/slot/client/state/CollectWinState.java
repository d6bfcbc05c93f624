/*
 * Runs the collect step after a spin. With a bet of 5 or 1 it routes on at once. Otherwise it
 * records whether it was entered with an event, queues the GUI collect command when there was
 * none, marks the session busy and waiting under a MarkerCondition outside replay, and publishes
 * the total payout as a PAID label. While collecting, the first COLLECT, START_SPIN or AUTOSTOP
 * event ends the step. The GUI after-collect input clears busy and routes on after the spin.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.MarkerCondition;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;

public class CollectWinState extends PostSpinState {	
	
	public final static int STATE_ID=ClientStateMachine.newStateId();
	/**
	 * True when entered with an event; onRefresh then queues the after-collect command even in
	 * replay.
	 */
	private boolean winPending;
	/**
	 * Set on enter and cleared by the first COLLECT, START_SPIN or AUTOSTOP, so only one of them
	 * is acted on.
	 */
	private boolean collecting;
	
	public CollectWinState(SlotController controller) {
		super(controller);		
	}
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	protected void onInput(int inputId) {		
		if (inputId==com.rennonex.slot.client.gui.state.CollectWinState.ID) {
			getSession().setBusy(false);	
			
			// In replay, onRefresh queues the after-collect command only when winPending is set,
			// so it is queued here after the collect input.
			if (getGame().getReelEngine().isReplay()) {
				enqueueCommand(com.rennonex.slot.client.gui.state.AfterCollectWinState.ID);
			} 
		} else if (inputId==com.rennonex.slot.client.gui.state.AfterCollectWinState.ID) {
			getSession().setBusy(false);	
			routeAfterSpin();			
		}
	}
	
	@Override
	protected void onEnter(SlotEvent event) {
			
		if ( (getGame().getBet()==5) || (getGame().getBet()==1) ) {			
			routeAfterSpin();
			
		} else 	{
			
			
			winPending=false;
			collecting=true;
				
			// A COLLECT event is not stored, since it only triggered this step; any other event is
			// kept with setPendingEvent.
			if ( (event!=null) && (event.getEventId()!=SlotEvent.COLLECT) ) {
				setPendingEvent(event);			
			} else {
				setPendingEvent(null);				
			}
				
			// Without an event the collect command is queued now; with one, winPending makes
			// onRefresh queue the after-collect command instead.
			if (event==null) {	
				enqueueCommand(com.rennonex.slot.client.gui.state.CollectWinState.ID);						
			}  else {							
				winPending=true;
			}
				
			if (!getGame().getReelEngine().isReplay())		{
				if (event==null) getSession().setBusy(true);
				getSession().setCondition(new MarkerCondition());
				getSession().setWaiting(true);
			
			
			}	
			
			LabelEvent ev2=new LabelEvent(SlotEvent.WRAPPER, "PAID", ""+getGame().getTotalPayout(true));
			getController().getEventDispatcher().dispatch(ev2);
		}
	}
	
	@Override
	protected void onRefresh() {		
		getSession().setBusy(true);
		getSession().setWaiting(false);
		if (!getGame().getReelEngine().isReplay()||winPending) {
			enqueueCommand(com.rennonex.slot.client.gui.state.AfterCollectWinState.ID);	
		}
		
	}	
	
	@Override
	protected void handleEvent(SlotEvent event) {
		if (collecting) {
			if (event.getEventId()==SlotEvent.COLLECT) {
				collecting=false;
				flushQueue();
			} else if (event.getEventId()==SlotEvent.START_SPIN) {					
				collecting=false;
				// START_SPIN is stored as the pending event before flushing, so the spin request
				// outlives this state.
				setPendingEvent(new SlotEvent(SlotEvent.START_SPIN));
				flushQueue();						
			} else if (event.getEventId()==SlotEvent.AUTOSTOP) {
				collecting=false;
				// AUTOSTOP switches autoplay to quick start but does not flush the queue.
				getController().changeAutoPlay(SlotController.AUTOPLAY_START_QUICK);					
			} 
		}
	}	
	
	
	@Override
	public String toString() {
		return "ClientStateCollectWin ("+getStateId()+")";
	}
	

	
}
