/*
 * Closes a free-games sequence and returns the client to normal play. On enter it caps the bet at
 * the last allowed bet, resets its flags, marks busy, may quick-stop autoplay, and schedules the
 * end GUI state. It also resets FREE_BETS to 0 and sets the idle illuminator and READY mode.
 * Events that arrive before the GUI reports its end state are held. When the GUI input arrives,
 * readyToEnd is set, autoplay may carry on with START_SPIN, and the held event is replayed. Mode,
 * line and bet events dispatch the change-bet state only when the value differs.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.CodeEvent;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.CountedFlagEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;

public class FreeGamesEndState extends ClientState {	
	
	public final static int STATE_ID=ClientStateMachine.newStateId();

	/**
	 * False from enter until the GUI end-state input; until then eligible events are held in
	 * queuedEvent instead of acted on.
	 */
	private boolean readyToEnd;
	/**
	 * Holds only the most recent held event; a later one replaces it.
	 */
	private SlotEvent queuedEvent;
	/**
	 * Modal dialog event held until the before-spin GUI input, then passed to the view and
	 * cleared.
	 */
	private SlotEvent pendingButtonEvent;
		
	public FreeGamesEndState(SlotController controller) {
		super(controller);
	}	
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	protected void onInput(int inputId) {
		if (inputId==com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd.STATE_ID) {
			getSession().setBusy(false);
			
			readyToEnd=true;
			
			// A balance below the bet stops the game and ends autoplay. Autoplay goes on only when nothing is queued, and
			// auto-stop is off or an auto spin is not on its last spin.
			if (getGame().isBelowBet()) {
				getController().changeAutoPlay(SlotController.AUTOPLAY_STOP);
			} else if ((!getGame().isStoppable()||getGame().getAccumulator().isFlagged()&&!getGame().getAccumulator().isAllWinning())&&getGame().isResultReady()&&queuedEvent==null) {
				getController().decrementAutoPlay();
				handleEvent(new SlotEvent(SlotEvent.START_SPIN));
			}		
			
			// The held event goes straight to onStateEvent, skipping handleEvent's queuing, since
			// readyToEnd is now true.
			if (queuedEvent!=null) {
				onStateEvent(queuedEvent);			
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
		
		// The last allowed bet is taken as the cap; with allowed bets {1,2,5} and a bet of 10, the
		// bet becomes 5.
		int[] betArray=getController().getGame().getAllowedBets();
		if (getGame().getBet()>betArray[betArray.length-1]) {
			getController().setBet(betArray[betArray.length-1]);
		}
		
		readyToEnd=false;
		queuedEvent=null;
		pendingButtonEvent=null;
		getSession().setBusy(true);
		
		// Flagged and all winning always quick-stops autoplay; otherwise only a stoppable,
		// unflagged game does.
		if (getGame().getAccumulator().isFlagged()&&getGame().getAccumulator().isAllWinning()) {
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK);
		} else {

			if (getGame().isStoppable()&&!getGame().getAccumulator().isFlagged()) {
				getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK );
			}
			
		}
		
		showButtons();	
		
		LabelEvent ev2=new LabelEvent(SlotEvent.WRAPPER, "FREE_BETS", "0");
		getController().getEventDispatcher().dispatch(ev2);

		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "IdleMode"));
						
		sendGameMode("READY");
		
		// The queue is flushed only when this state is active.
		if (isActive()) flushQueue();
		
	}	
	
	@Override
	protected void onRefresh() {
		// Refresh stops autoplay when the balance is below the bet, then queues the before-spin
		// command.
		if (getGame().isBelowBet()) {
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP);
		}
		enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
	}	
	
	@Override
	protected void handleEvent(SlotEvent event) {
		
		
		if (((event.getEventId()==SlotEvent.USER_SELECT) || (event.getEventId()==SlotEvent.USER_SELECT)) &&
				(event instanceof ResultEvent)) 
		{
			ResultEvent result=(ResultEvent) event;
			// Only a selection matching neither the first nor the second symbol acts, flushing if
			// the view is already in the end GUI state and otherwise queuing before-spin.
			if ( (result.getIndex()!=result.getFirstSymbol()) &&
					(result.getIndex()!=result.getSecondSymbol()) ){
				if (getController().getView().getCurrentStateId()==com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd.STATE_ID) {
					flushQueue(); 
				} else {
					enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
				}
			} 	
		}
		
		
		if ((event.getEventId()==SlotEvent.START_SPIN)||(event.getEventId()==SlotEvent.AUTOPLAY)||
				(event.getEventId()==SlotEvent.PAYTABLE)||(event.getEventId()==SlotEvent.MODAL_DIALOG_OPENED)||
				(event.getEventId()==SlotEvent.GAME_MODE)||(event.getEventId()==SlotEvent.NUM_LINES)||
				(event.getEventId()==SlotEvent.BASE_BET)) {
			
			// Before readiness, the event is held and the queue flushed so the GUI can reach its
			// end state.
			if (readyToEnd) onStateEvent(event);
			else {
				queuedEvent=event;
				flushQueue();
			}
								
		}
	}
		
	@Override
	protected void onResume() {
		onRefresh();
	}	
	
	protected void onStateEvent(SlotEvent event) {	
		

		// Start and autoplay are ignored while the balance is below the bet or input is disabled.
		if ((event.getEventId()==SlotEvent.START_SPIN)&&getGame().getReelEngine().isVisible()&&!getGame().isBelowBet()) { 
			goToEndDialog();				 		
		} else if ((event.getEventId()==SlotEvent.AUTOPLAY)&&getGame().getReelEngine().isVisible()&&!getGame().isBelowBet()) { 
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);	
			getController().decrementAutoPlay();	
			goToEndDialog();
		} else if ((event.getEventId()==SlotEvent.PAYTABLE)&&getGame().getReelEngine().isVisible()) {
			goToSpinning();				 		
		} else if ((event.getEventId()==SlotEvent.MODAL_DIALOG_OPENED)&&getGame().getReelEngine().isVisible()) {
			enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
			pendingButtonEvent=event;	
		} else if ((event.getEventId()==SlotEvent.GAME_MODE)&&getGame().getReelEngine().isVisible()) {
			// GAME_MODE is read as a CodeEvent count and applied only when it differs from the
			// current bet level.
			int gameMode=((CodeEvent) event).getCount();						
			if (gameMode!=getGame().getBetLevel()) {
				getController().applyGameMode(gameMode);	
				goToFreeGamesFinished();
			}
		} else if ((event.getEventId()==SlotEvent.NUM_LINES)&&getGame().getReelEngine().isVisible()) {
			// Line selection applies and leaves only when the count differs; selecting the current
			// count does nothing.
			int lines=((CountedEvent) event).getCount();	
			if	(lines!=getGame().getLineCount()) {
				getController().selectLines(lines);	
				goToFreeGamesFinished();
			}			
		} else if ((event.getEventId()==SlotEvent.BASE_BET)&&getGame().getReelEngine().isVisible()) {
			// BASE_BET is read as a CountedFlagEvent; the same stake leaves the state unchanged.
			int stake=((CountedFlagEvent) event).getCount();
			if (stake!=getGame().getBet()) {
				getController().setBet(stake);
				goToFreeGamesFinished();				
			}	
		} else if (event.getEventId()==SlotEvent.PAYOUT) { 
			LabelEvent labelEvent=new LabelEvent(SlotEvent.WRAPPER, "PAYOUT", "OK", true);
			getController().getEventDispatcher().dispatch(labelEvent);					
		} else if (event.getEventId()==SlotEvent.GAME_SELECT) { 
			LabelEvent labelEvent=new LabelEvent(SlotEvent.WRAPPER, "GAME_SELECT", "", true);
			getController().getEventDispatcher().dispatch(labelEvent);					
		} 
	}	
	

	
	protected void showButtons() {
	
		// Delayed dispatch of the end GUI state, whose input later sets readyToEnd; isActive() is
		// passed as the third argument.
		dispatchDelayed(com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd.STATE_ID, null, isActive());
	}
		
	/**
	 * Sends ClientStateSpinning.stateId.
	 */
	protected void goToEndDialog() {
		sendCommand(ClientStateSpinning.stateId);
	}

	protected void goToFreeGamesFinished() {
		sendCommand(ChangeBetState.STATE_ID);
	}
	
	protected void goToSpinning() {	
		sendCommand(ClientStatePaytable.stateId);
	}
	
	@Override
	public String toString() {
		return "ClientStateFreeGamesEnd ("+getStateId()+")";
	}


}
