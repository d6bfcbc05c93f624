package com.rennonex.slot.client.queenofheartsdeluxe.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.queenofheartsdeluxe.states.CherubsFlyingState;
import com.rennonex.slot.client.state.FreeGamesSpinningState;

/**
 * Free-games state that puts the cherub flight between a free spin and the normal post-spin
 * routing.
 */
public class QueenOfHeartsDeluxeFreeGamesSpinningState extends FreeGamesSpinningState {
    boolean freeGamesRunning;

    public QueenOfHeartsDeluxeFreeGamesSpinningState( SlotController controller ) {
        super( controller );
    }

    @Override
    protected void onInput( int input ) {
        // The cherub flight has reported back. Clear the feature flag and continue with the base
        // routing that routeAfterSpin below replaces.
        if ( input == CherubsFlyingState.stateId ) {
            getSession().setBusy( false );
            freeGamesRunning = false;
            super.routeAfterReelsStopped();
        } else {
            super.onInput( input );
        }
    }

    @Override
    protected void handleEvent( SlotEvent event ) {        
        // While cherubs fly and the reels are idle, skip flushes the queue and stop turns off
        // autoplay. Both also end the flight flag, and any other event here is dropped.
        if ( freeGamesRunning && getGame().getReelEngine().isVisible() ) {
            if ( event.getEventId() == SlotEvent.START_SPIN ) {
                freeGamesRunning = false;
                flushQueue();
            } else if ( event.getEventId() == SlotEvent.AUTOSTOP ) {
                freeGamesRunning = false;
                getController().setAutoPlay( false );
            }
        } else {
            super.handleEvent( event );
        }
    }

    @Override
    protected void routeAfterReelsStopped() {
        // Instead of routing straight away, mark the feature running and queue the cherub flight.
        // onInput resumes the routing when the flight finishes.
        getSession().setBusy( true );
        freeGamesRunning = true;
        enqueueCommand( CherubsFlyingState.stateId );
    }

    @Override
    public String toString() {
        return "QueenOfHeartsDeluxeClientStateFreeGamesSpinning (" + getStateId() + ")";
    }
}
