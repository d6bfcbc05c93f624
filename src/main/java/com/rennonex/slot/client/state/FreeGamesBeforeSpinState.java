/*
 * Prepares the client before each free-game spin. On enter it publishes the remaining free bets,
 * sets BONUS_GAME mode, decrements autoplay and queues the GUI before-spin command. For a flagged,
 * automatic round it may also switch autoplay on. It then either shows the feature idle
 * illuminator or, when a result is ready or it was entered from START_SPIN, handles a START_SPIN
 * at once. Later events send it to the free-game spinning state or the paytable state, forward
 * modal dialogs to the view, or queue the before-spin command again on a user selection.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;

public class FreeGamesBeforeSpinState extends ClientState {	
	
	public final static int STATE_ID=ClientStateMachine.newStateId();

		
	public FreeGamesBeforeSpinState(SlotController controller) {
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
			
		// Remaining free bets are total lines minus winning lines; 10 total and 3 winning
		// publishes FREE_BETS 7.
		int freeBets=getGame().getAccumulator().getTotalLines()-getGame().getAccumulator().getWinningLines();
	
		LabelEvent ev2=new LabelEvent(SlotEvent.WRAPPER, "FREE_BETS", ""+freeBets);
		getController().getEventDispatcher().dispatch(ev2);
		
		
		sendGameMode("BONUS_GAME");				
			
		getController().decrementAutoPlay();
		enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
		
		// Autoplay starts only for a flagged accumulator before the result is ready, outside
		// replay, when the reel engine auto-starts.
		if ( getGame().getAccumulator().isFlagged()&&!getGame().isResultReady()&&!getGame().getReelEngine().isReplay()&&getGame().getReelEngine().isAutoStart()) {
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);
		}
		
		// A ready result or a START_SPIN entry skips the idle display and goes straight to
		// spinning, provided the reels are visible.
		if (!getGame().isResultReady()&&!((event!=null) && (event.getEventId()==SlotEvent.START_SPIN))) {
			getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "IdleMode1Feature"));
		} else {
			handleEvent(new SlotEvent(SlotEvent.START_SPIN));
		}
		
		
	}	
	
	
	@Override
	protected void onRefresh() {	
	}	

	
	@Override
	protected void handleEvent(SlotEvent event) {		
		
		// Start and autoplay act only while the reels are visible; otherwise the event is dropped.
		if ((event.getEventId()==SlotEvent.START_SPIN)&&getGame().getReelEngine().isVisible()) { 
			goToSpinning();				 		
		} else if ((event.getEventId()==SlotEvent.AUTOPLAY)&&getGame().getReelEngine().isVisible()) { 
			// Autoplay is started and then decremented before the spin command is sent.
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);	
			getController().decrementAutoPlay();	
			goToSpinning();
		} else if (event.getEventId()==SlotEvent.PAYTABLE) {
			goToSpin();				 		
		} else if (event.getEventId()==SlotEvent.MODAL_DIALOG_OPENED) {
			getController().getView().processEvent(event);				 		
		} else if ((event.getEventId()==SlotEvent.USER_SELECT)||(event.getEventId()==SlotEvent.USER_SELECT)) {			
			enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
		} 		
	}	
			
	@Override
	protected void onResume() {
	}

	protected void goToSpin() {	
		sendCommand(ClientStatePaytable.stateId);
	}
	
	
	protected void goToSpinning() {
		sendCommand(FreeGamesSpinningState.STATE_ID);

	}
	
	@Override
	public String toString() {
		return "ClientStateFreeGamesBeforeSpin ("+getStateId()+")";
	}


}
