/*
 * Drives the super-game phase of the client. onEnter enqueues the opening state, or the open state
 * when already active, and each GUI state reported back through onInput picks the next step:
 * opening, wheel spin, wheel stop, then another round or closing. m_collecting gates which player
 * events handleEvent accepts, and m_phase chooses in dispatchEvent between starting a wheel spin
 * and forwarding the event to the view.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.PulseCondition;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.SuperGameClosingState;
import com.rennonex.slot.client.gui.state.SuperGameOpenState;
import com.rennonex.slot.client.gui.state.SuperGameOpeningState;
import com.rennonex.slot.client.gui.state.SuperGameWheelSpinningState;
import com.rennonex.slot.client.gui.state.SuperGameWheelStoppingState;

public class ClientStateSuperGames extends ClientState {
	public static final int STATE_ID = ClientStateMachine.newStateId();

	private boolean m_collecting;
	/**
	 * 0 means the next accepted spin event starts a wheel spin, 1 means the spin was enqueued and
	 * accepted events go to the view, and 2 is set by onRefresh until the stopping input resets it
	 * to 0.
	 */
	private int m_phase;

	public ClientStateSuperGames(SlotController controller) {
		super(controller);
	}
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	protected void onInput(int inputId) {
		
		if( inputId == SuperGameOpeningState.stateId ){
			// tell GUI that client is supergames
			getSession().setBusy(false);
			
			m_collecting = true;

			// start the opening
			enqueueCommand( SuperGameOpenState.stateId );
			
			// limbo mode
			if( getGame().isResultReady() ){
				// This START_SPIN reaches dispatchEvent only if the reel engine is visible,
				// because handleEvent checks that together with m_collecting, which was set just
				// above.
				handleEvent(new SlotEvent(SlotEvent.START_SPIN));
			}
		}
		else if( inputId == SuperGameWheelSpinningState.stateId ){
			
			// special autoevent dispatcher
			getSession().setBusy(getGame().isResultReady());
		}
		else if( inputId == SuperGameWheelStoppingState.stateId ){
			m_phase = 0;

			if( getGame().isResultReady() && getGame().getLastIndex() == 0 && getGame().getSequenceIndex() > 0 ){
				getController().changeAutoPlay( SlotController.AUTOPLAY_STOP );
			}
			
			// we might have a game over
			if( getGame().getWinStats().getRemaining() == 0 ){
				getSession().setBusy(true);
				
				if( getGame().isStoppable() ){
					getController().changeAutoPlay( SlotController.AUTOPLAY_STOP );
				}
				
				// drop out of supergames into gamble or idle loop?
				enqueueCommand( SuperGameClosingState.stateId );
			}
			else if( getGame().isResultReady() ){
				
				// With a result already ready, the next spin starts itself: busy is set and
				// START_SPIN goes through handleEvent with m_phase already back at 0.
				getSession().setBusy(true);
				m_collecting = true;

				// autoevent dispatcher
				handleEvent(new SlotEvent(SlotEvent.START_SPIN));
			}
			else {
				
				// Without a ready result, the GUI is unlocked and the open state waits for player
				// input to spin.
				getSession().setBusy(false);
				m_collecting = true;
				
				// start the next opening
				enqueueCommand( SuperGameOpenState.stateId );
			}
		}
		else if( inputId == SuperGameClosingState.stateId ){

			exitToGame();
		}
	}

	@Override
	protected void onEnter(SlotEvent e) {
		// tell GUI that sessions are conducted
		getSession().setBusy(!isActive());
		// A state entered while already active accepts spin input at once; otherwise input waits
		// until the opening input sets m_collecting.
		m_collecting = isActive();
		
		// if already stopped, dont spin
		if( getGame().isStoppable() ){
			getController().changeAutoPlay( SlotController.AUTOPLAY_STOP_QUICK );
		}
		
		proceedAfterWin();
		
		m_phase = 0;
		
		sendGameMode("SUPER_GAME");
	}

	@Override
	protected void onRefresh() {
		getSession().setBusy(true);
		getSession().setWaiting(false);
		// Phase 2 keeps dispatchEvent from starting a spin while the refreshed wheel stop runs.
		m_phase = 2;
		enqueueCommand( SuperGameWheelStoppingState.stateId );
	}
	
	@Override
	public String toString(){
		return "ClientStateSuperGames (" + getStateId() + ")";
	}

	@Override
	protected void handleEvent(SlotEvent message) {

		// AUTOSTOP is handled even while the reels are hidden; the other events need a visible
		// reel engine and m_collecting, and anything else is ignored.
		if( ( message.getEventId() == SlotEvent.START_SPIN || message.getEventId() == SlotEvent.COLLECT ) && 
			getGame().getReelEngine().isVisible() && 
			m_collecting ){
			
			dispatchEvent( message );
		}
		else if( message.getEventId() == SlotEvent.AUTOPLAY && getGame().getReelEngine().isVisible() && m_collecting ){
			
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);
			dispatchEvent( message );
		}
		else if( message.getEventId() == SlotEvent.AUTOSTOP ){

			m_collecting = false;
			getController().changeAutoPlay( SlotController.AUTOPLAY_START_QUICK );
		}
	}
	

	@Override
	protected void onResume() {
	}

	protected void dispatchEvent(SlotEvent message) {

		// Only the first accepted event after a stop starts a spin. In phase 1 an event is
		// forwarded to the view and m_collecting is cleared, so later events are dropped until an
		// input sets it again.
		if( m_phase == 0 ){
			getController().decrementAutoPlay();
			
			// reset GUI state
			getSession().setWaiting(true);
			getSession().setBusy(getGame().isResultReady());
			getSession().setCondition( new PulseCondition() );
			m_collecting = true;
			m_phase = 1;
			enqueueCommand( SuperGameWheelSpinningState.stateId );
		}
		else {
			m_collecting = false;
		
			getController().getView().processEvent(message);
		}
	}

	protected void proceedAfterWin() {

		if( isActive() )
			enqueueCommand( SuperGameOpenState.stateId );
		else
			enqueueCommand( SuperGameOpeningState.stateId );
	}


	protected void exitToGame() {
		// tell GUI that sessions are no longer conducted
		getSession().setBusy(false);

		// drop out of supergames into gamble or idle loop?
		sendCommand( CheckingForOpenRoundState.STATE_ID );
	}
}
