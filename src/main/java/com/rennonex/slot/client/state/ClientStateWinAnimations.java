package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.WinAnimationsState;

// - Display round total win animations
// - Then decide whether to collect, gamble, present feature wins
//   or continue playing
public class ClientStateWinAnimations extends ClientState {

	/**
	 * Decisions recorded by handleEvent, read by onInput when the win animation input arrives, and
	 * cleared on every entry.
	 */
	public static final int STATE_ID = ClientStateMachine.newStateId();
	private boolean collecting;
	private boolean featureWin;
	private boolean retrigger;
	
	public ClientStateWinAnimations(SlotController controller) {
		super(controller);
	}

	@Override
	public int getStateId() {
		return STATE_ID;
	}

	@Override
	protected void onInput(int inputId) {
		
		if( inputId == WinAnimationsState.ID ){
			
			// display slot normally
			getSession().setBusy(false);

			// check for double up win
			if( getGame().getBet() == 13 ){

				goToDone();
			}
			else if( getGame().getBet() != 5 && getGame().getBet() != 1 ){

				// A win counts if there is payout or at least one hit.
				boolean hasWin = getGame().getTotalPayout(false) > 0.0 || getGame().getTotalHits(false) > 0;
				
				// collect by triggered feature
				if( retrigger ){

					goToFeatureWin();
				}
				else if( !collecting && ( !getGame().isResultReady() || hasWin && !getGame().isLocked() ) ){

					// real feature win
					if( featureWin ){

						goToPresent();
					}
					// show total round win anim
					else {
						goToWinState();
					}
				}
				// implicit collect
				else {
					
					goToCollect();
				}
			}
			// no double up in these bet modes, continue play
			else {
				
				goToIdle();
			}
		}
	}

	@Override
	protected void onEnter(SlotEvent event) {
		// Reset so input from a previous round cannot steer this one.
		collecting = false;
		featureWin = false;
		retrigger = false;
		
		// lock all function buttons
		getSession().setBusy(true);
		
		// if already stopped, dont spin
		if( getGame().hasPayingWins() ){
			getController().changeAutoPlay( SlotController.AUTOPLAY_STOP );
		}

		startWinAnimation();
		
		sendGameMode("WINS");
		
    	String gameMode;
    	// Huge win means payout above 100 times the total bet, e.g. total bet 2.0 and payout 250.0
    	// gives "HugeWin".
    	if (getGame().getTotalPayout(false) > getGame().getTotalBet()*100) {
    		gameMode = getGame().getAccumulator().hasLines() ? "HugeWin1Feature" : "HugeWin";
    	} else {
    		gameMode = getGame().getAccumulator().hasLines() ? "SmallWin1Feature" : "SmallWin";
    	}
		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", gameMode));
		// The payout double is sent as text, e.g. "12.5".
		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "UNCOLLECTED_WIN", getGame().getTotalPayout(false)+"", true ));
	}

	@Override
	protected void onRefresh() {
	}

	@Override
	public String toString(){
		return "ClientStateWinAnimations (" + getStateId() + ")";
	}

	@Override
	protected void handleEvent(SlotEvent message) {
		
		// manage autostop
		if( message.getEventId() == SlotEvent.AUTOSTOP ){
			getController().changeAutoPlay( SlotController.AUTOPLAY_START_QUICK );
		}
		
		// collect/skip input
		else if( message.getEventId() == SlotEvent.COLLECT && getGame().getReelEngine().isVisible() ){

			// The flag is set before flushQueue is called, because onInput reads it when choosing
			// the next state.
			collecting = true;
			flushQueue();
		}

		// retrigger
		else if( getGame().isLocked() && message.getEventId() == SlotEvent.START_SPIN && getGame().getReelEngine().isVisible() ){

			retrigger = true;
			flushQueue();
		}
		// pass to gamble presentation
		else if( message.getEventId() == SlotEvent.GAMBLE && getGame().getReelEngine().isVisible() ){

			// Feature wins are presented only when gamble is not both enabled and available;
			// otherwise this input does nothing here.
			if( getGame().getExtraWins().isFlag() && !(getGame().getAccumulator().isEnabled() && getGame().getReelEngine().isGambleAvailable()) ) {

				featureWin = true;
				flushQueue();
			}
		}
	}

	@Override
	protected void onResume() {
	}

	protected void startWinAnimation() {

		enqueueCommand( WinAnimationsState.ID );
	}
	
	protected void goToDone() {
		// goto win state (game specific)
		sendCommand( ClientStateSpecialWinVisualization.stateId );
	}
	
	protected void goToCollect() {
		// goto collect state
		sendCommand( CollectWinState.STATE_ID );
	}
	
	protected void goToIdle() {
		sendCommand( CheckingForOpenRoundState.STATE_ID );
	}
	
	protected void goToFeatureWin() {
		// Collect by triggered feature
		dispatch( CollectWinState.STATE_ID, new SlotEvent(SlotEvent.START_SPIN) );
	}
	
	protected void goToPresent() {
		
    	// Suspend for presentation ( gamble )
		sendCommand( ClientStateGamble.stateId );
	}
	
	protected void goToWinState() {

		boolean hasGamble = getGame().getAccumulator().isEnabled() && getGame().getReelEngine().isGambleAvailable();
		// The time limit applies only while rounds remain; with no gamble it leads to
		// BeforeGambleState instead of collecting.
		// The limit and the picks of the gamble (the :g configuration, as the paytable's gamble limit text reads them).
		boolean hasTimeLimit = (getGame().getTimeLimit() > 0 && (getGame().getReelSetup().getVariant() > 0));

		if( hasTimeLimit && !hasGamble )
			sendCommand( BeforeGambleState.STATE_ID );
		else
			sendCommand( CollectWinState.STATE_ID );
	}
}
