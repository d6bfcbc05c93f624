/*
 * Opens a free-games sequence. On enter it resets its flags, marks busy, quick-stops autoplay for
 * a stoppable unflagged game, and schedules the GUI start state. It also publishes the total lines
 * as FREE_BETS and sets BONUS_GAME mode and the feature illuminator. Until the GUI start input
 * arrives, START_SPIN, AUTOPLAY, PAYTABLE and modal events are held. The input then replays the
 * held event or, with none held, spins by itself for a non-stoppable or flagged game whose result
 * is ready. Unlike the more and end states, it does not flush the queue on enter.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;

public class FreeGamesStartState extends ClientState {	
	
	public final static int STATE_ID=ClientStateMachine.newStateId();

	/**
	 * False until the GUI start-state input; until then eligible events are held.
	 */
	private boolean readyToStart;
	/**
	 * Only the latest held event is kept; it is replayed once readyToStart is set.
	 */
	private SlotEvent queuedEvent;
	/**
	 * Modal dialog event held until the before-spin GUI input, then passed to the view and
	 * cleared.
	 */
	private SlotEvent pendingButtonEvent;
		
	public FreeGamesStartState(SlotController controller) {
		super(controller);
	}	
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	protected void onInput(int inputId) {
		if (inputId==com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart.STATE_ID) {
			getSession().setBusy(false);
						
			readyToStart=true;
			// A held event takes priority; the automatic spin is considered only when nothing is
			// held.
			if (queuedEvent!=null) {
				onStateEvent(queuedEvent);						
			} else {
				if (!getGame().isStoppable()||getGame().getAccumulator().isFlagged()) {
					if (getGame().isResultReady()) {
						getController().decrementAutoPlay();			
						if (getGame().isResultReady()) 
							handleEvent(new SlotEvent(SlotEvent.START_SPIN));
					}
				}
			}
		} else if (inputId==com.rennonex.slot.client.gui.state.BeforeSpinState.ID) {
			if (pendingButtonEvent!=null) {
				getController().getView().processEvent(pendingButtonEvent); //send Event, not to state!
				pendingButtonEvent=null;				
			}
		}
		
		
	} 
	
	@Override
	protected void onEnter(SlotEvent event) {
		readyToStart=false;
		queuedEvent=null;
		pendingButtonEvent=null;
		getSession().setBusy(true);
		
		if (getGame().isStoppable()&&!getGame().getAccumulator().isFlagged()) {
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK);
		}
		
		showButtons();	
		
		// FREE_BETS starts at the accumulator's total line count.
		LabelEvent ev2=new LabelEvent(SlotEvent.WRAPPER, "FREE_BETS", ""+getGame().getAccumulator().getTotalLines());
		getController().getEventDispatcher().dispatch(ev2);
		
		sendGameMode("BONUS_GAME");
		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "IdleMode1Feature"));

	}	
	
	
	@Override
	protected void onRefresh() {	
	}	

	
	@Override
	protected void handleEvent(SlotEvent event) {
		
		
		if (((event.getEventId()==SlotEvent.USER_SELECT) || (event.getEventId()==SlotEvent.USER_SELECT)) &&
				(event instanceof ResultEvent)) 
		{
			ResultEvent result=(ResultEvent) event;
			// Any selected index other than the first symbol queues the before-spin command.
			if (result.getIndex()!=result.getFirstSymbol()) {
				enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
			} 	
		}
		
		
		if ((event.getEventId()==SlotEvent.START_SPIN)||(event.getEventId()==SlotEvent.AUTOPLAY)||
				(event.getEventId()==SlotEvent.PAYTABLE)||(event.getEventId()==SlotEvent.MODAL_DIALOG_OPENED)) {
			
			if (readyToStart) onStateEvent(event);
			else {
				queuedEvent=event;
				flushQueue();
			}
			
		} 
	}
	
	@Override
	protected void onResume() {
		
	}	
	
	private void onStateEvent(SlotEvent event) {					
		if ((event.getEventId()==SlotEvent.START_SPIN)&&getGame().getReelEngine().isVisible()) { 
			// The accumulator is enabled only when the result is not ready yet; a ready result
			// disables it before spinning.
			getGame().getAccumulator().setEnabled(!getGame().isResultReady());
			// A flagged accumulator on an auto-starting reel engine also switches autoplay on for
			// the sequence.
			if ((getGame().getAccumulator().isFlagged())&&getGame().getReelEngine().isAutoStart()) getController().changeAutoPlay(SlotController.AUTOPLAY_START);
			goToSpinning();				 		
		} else if ((event.getEventId()==SlotEvent.AUTOPLAY)&&getGame().getReelEngine().isVisible()) { 
			// Autoplay disables the accumulator whether or not a result is ready.
			getGame().getAccumulator().setEnabled(false);
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);	
			getController().decrementAutoPlay();	
			goToSpinning();
		} else if (event.getEventId()==SlotEvent.PAYTABLE) {
			goToFreeGamesBeforeSpin();				 		
		} else if (event.getEventId()==SlotEvent.MODAL_DIALOG_OPENED) {
			enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
			pendingButtonEvent=event;	
		} 
	}
		
	protected void showButtons() {	
		// Delayed dispatch of the GUI start state, whose input later sets readyToStart.
		dispatchDelayed(com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart.STATE_ID, null, isActive());
	}
		
	protected void goToSpinning() {
		sendCommand(FreeGamesSpinningState.STATE_ID);
	}	
	
	protected void goToFreeGamesBeforeSpin() {
		sendCommand(ClientStatePaytable.stateId);
	}

	
	@Override
	public String toString() {
		return "ClientStateFreeGamesStart ("+getStateId()+")";
	}


}
