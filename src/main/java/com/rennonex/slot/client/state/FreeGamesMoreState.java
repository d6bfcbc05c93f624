/*
 * Handles the pause when more free games are awarded. On enter it resets its flags and marks busy.
 * A flagged round whose result is not ready has autoplay started when the reel engine auto-starts;
 * an unflagged round quick-stops autoplay if the game is stoppable. It then schedules the GUI more
 * state and sets BONUS_GAME mode and the feature illuminator. START_SPIN, AUTOPLAY, PAYTABLE and
 * modal events are held until the GUI input arrives and then replayed. With nothing held, a
 * non-stoppable or flagged game with a ready result spins by itself.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;

public class FreeGamesMoreState extends ClientState {	
	
	public final static int STATE_ID=ClientStateMachine.newStateId();
	/**
	 * False until the GUI more-state input; until then eligible events are held.
	 */
	private boolean readyToContinue;
	/**
	 * Only the latest held event is kept.
	 */
	private SlotEvent queuedEvent;
	/**
	 * Modal dialog event held until the before-spin GUI input.
	 */
	private SlotEvent pendingButtonEvent;
		
	public FreeGamesMoreState(SlotController controller) {
		super(controller);
	}	
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	protected void onInput(int inputId) {
		if (inputId==com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore.STATE_ID) {
			getSession().setBusy(false);
			readyToContinue=true;
			
			// The queued event is replayed first. The autoplay check below is then skipped.
			if (queuedEvent!=null) {
				onStateEvent(queuedEvent);
				return;
			}
			
			// With nothing held, only a non-stoppable or flagged game with a ready result spins
			// automatically, after autoplay is decremented.
			if (!getGame().isStoppable()||getGame().getAccumulator().isFlagged()) {
				if (getGame().isResultReady()) {
					getController().decrementAutoPlay();
					if (getGame().isResultReady()) handleEvent(new SlotEvent(SlotEvent.START_SPIN));
				}
			}
		} else if (inputId==com.rennonex.slot.client.gui.state.BeforeSpinState.ID) {
			if (pendingButtonEvent!=null) {
				getController().getView().processEvent(pendingButtonEvent); //send Event, not to state!
				pendingButtonEvent=null;	
				// Once the dialog event reaches the view, a ready result also starts the spin
				// here.
				if (getGame().isResultReady()) handleEvent(new SlotEvent(SlotEvent.START_SPIN));
			}
		}
	} 
	
	@Override
	protected void onEnter(SlotEvent event) {
		readyToContinue=false;
		queuedEvent=null;
		pendingButtonEvent=null;
		getSession().setBusy(true);
		
		if ( getGame().getAccumulator().isFlagged()) {
			if (!getGame().isResultReady()&&getGame().getReelEngine().isAutoStart()) {
				getController().changeAutoPlay(SlotController.AUTOPLAY_START);
			}			
		} else {
			
			if (getGame().isStoppable()&&!getGame().getAccumulator().isFlagged()) {
				getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK);
			}
			
		}
		
		showButtons();	
		sendGameMode("BONUS_GAME");
		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "IdleMode1Feature"));
		
		// The queue is flushed on enter only when this state is active.
		if (isActive()) flushQueue();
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
			// Only the first symbol is compared; any other selected index queues the before-spin
			// command.
			if (result.getIndex()!=result.getFirstSymbol()) {
				enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
			} 	
		}
		
		
		if ((event.getEventId()==SlotEvent.START_SPIN)||(event.getEventId()==SlotEvent.AUTOPLAY)||
				(event.getEventId()==SlotEvent.PAYTABLE)||(event.getEventId()==SlotEvent.MODAL_DIALOG_OPENED)) {
			
			// Before readiness the event is held and the queue flushed so the GUI can reach its
			// more state.
			if (readyToContinue) onStateEvent(event);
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
		// Start and autoplay need visible reels; PAYTABLE and modal dialogs do not.
		if ((event.getEventId()==SlotEvent.START_SPIN)&&getGame().getReelEngine().isVisible()) { 
			goToSpinning();				 		
		} else if ((event.getEventId()==SlotEvent.AUTOPLAY)&&getGame().getReelEngine().isVisible()) { 
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);	
			getController().decrementAutoPlay();	
			goToSpinning();
		} else if (event.getEventId()==SlotEvent.PAYTABLE) {
			// PAYTABLE sends ClientStatePaytable.stateId through goToFreeGamesBeforeSpin.
			goToFreeGamesBeforeSpin();				 		
		} else if (event.getEventId()==SlotEvent.MODAL_DIALOG_OPENED) {
		
			enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
			pendingButtonEvent=event;	
		} 
	}
	
	protected void showButtons() {
		// Delayed dispatch of the GUI more state, whose input later sets readyToContinue.
		dispatchDelayed(com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore.STATE_ID, null, isActive());
	}
		
	protected void goToSpinning() {
		sendCommand(FreeGamesSpinningState.STATE_ID);
	}	
	
	protected void goToFreeGamesBeforeSpin() {
		sendCommand(ClientStatePaytable.stateId);
	}

	
	@Override
	public String toString() {
		return "ClientStateFreeGamesMore ("+getStateId()+")";
	}


}
