/*
 * Routes the client onward when a round may still be open, using the accumulator's line state and
 * the win count. On enter it stores the incoming event. If the reel engine asks for an open-round
 * check and the accumulator either has no lines or has every line winning, it marks the session
 * waiting and defers. Otherwise it routes at once. When the wait ends, onDestroy clears waiting
 * and routes the same way, so the stored event reaches whichever state is chosen. With autoStart
 * set, the controller's round is updated before each routing.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;

public class CheckingForOpenRoundState extends ClientState {	

	public final static int STATE_ID=ClientStateMachine.newStateId();
	
	private boolean autoStart;
	/**
	 * Event that entered this state, kept so that routing deferred to onDestroy can still pass it
	 * to the next state.
	 */
	protected SlotEvent pendingEvent;
		
	/**
	 * Defaults autoStart to true, so the round is updated before routing.
	 */
	public CheckingForOpenRoundState(SlotController controller) {
		this(controller, true);
	}
		
	public CheckingForOpenRoundState(SlotController controller, boolean autoStart) {
		super(controller);
		this.autoStart = autoStart;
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
		pendingEvent = event;
		// Waiting is set only when the check is requested and there is no line state or every line
		// is winning; routing then happens in onDestroy instead of here.
		if (getController().getGame().getReelEngine().isOpenRoundCheck()&&(!getController().getGame().getAccumulator().hasLines()||getController().getGame().getAccumulator().isAllWinning())) { 
			getSession().setWaiting(true);	
		} else {
			if (autoStart) getController().updateRound();
			routeToNextState();
		}
	}
	
	@Override
	protected void onRefresh() {
	}	
	
	@Override
	protected void handleEvent(SlotEvent event) {
	}
		
	protected void goToFreeGamesStart(SlotEvent event) {
		dispatch(FreeGamesStartState.STATE_ID, event);
	}	
					
	/**
	 * With lines, the branches are tested in order: only losing goes to free games start, active
	 * lines go to free games more, not all winning goes to free games before spin, and all winning
	 * goes to the super-games state when wins exist and the bet is 6, else to free games end.
	 * Without lines, any win goes to the super-games state and none goes to BeforeSpinState. For
	 * example, no lines and a win count of 2 dispatches ClientStateSuperGames.STATE_ID with
	 * pendingEvent.
	 */
	protected void routeToNextState() {;
	
		SpinState spinState = getGame().getAccumulator();
		if (spinState.hasLines()) {			
			if (spinState.isOnlyLosing()) {
				goToFreeGamesStart(pendingEvent);
			} else {
				if (spinState.hasActiveLines()) {
					goToFreeGamesMore(pendingEvent);
				} else if(!spinState.isAllWinning()) {
					goToFreeGamesBeforeSpin(pendingEvent);
				} else {
					if ((getGame().getWinStats().getWinCount()>0)&&(getGame().getBet()==6) ) {
						goToCollectVisualization(pendingEvent);						
					} else {
						goToFreeGamesEnd(pendingEvent);
					}					
					
				}
			}			
		} else {
			if (getGame().getWinStats().getWinCount()>0) {
				goToCollectVisualization(pendingEvent);
			} 	else {
				goToState(pendingEvent);
			} 		
		}
	}
	
	protected void goToFreeGamesMore(SlotEvent event) {
		dispatch(FreeGamesMoreState.STATE_ID, event);
	}
	protected void goToFreeGamesBeforeSpin(SlotEvent event) {
		dispatch(FreeGamesBeforeSpinState.STATE_ID, event);
	}	
	
	protected void goToFreeGamesEnd(SlotEvent event) {
		dispatch(FreeGamesEndState.STATE_ID, event);
	}
	
	protected void goToState(SlotEvent event) {
		dispatch(BeforeSpinState.STATE_ID, event);
	}

	protected void goToCollectVisualization(SlotEvent event) {
		dispatch(ClientStateSuperGames.STATE_ID, event);
	}
	
	/**
	 * Ends the wait begun in onEnter and repeats onEnter's else branch, so the deferred routing
	 * uses the event stored at enter.
	 */
	@Override
	protected void onDestroy() {	
		getSession().setWaiting(false);	
		if (autoStart) getController().updateRound();
		routeToNextState();
	} 
		


	@Override
	public String toString() {
		return "ClientStateCheckingForOpenRound ("+getStateId()+")";
	}


}
