package com.rennonex.slot.client.queenofheartsdeluxe;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;

/**
 * Spin model with two feature flags. Hearts respin shows the visible respin symbols as 'H', and
 * cherubs running makes the view re-spin its counters.
 */
public class QueenOfHeartsDeluxeGrid extends SpinState2 {
    boolean heartsRespin;
    boolean cherubsRunning;

    public QueenOfHeartsDeluxeGrid( SlotContext slotContext ) {
        super( slotContext );
    }

    public boolean isHeartsRespin() {
        return heartsRespin;
    }

    public boolean isCherubsRunning() {
        return cherubsRunning;
    }

    /**
     * Only '2' to '8' and 'A' count as respin symbols. The view uses the same test to decide where
     * cherubs fly.
     */
    public boolean isRespinSymbol( char symbol ) {
        switch ( symbol ) {
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case 'A':
                return true;
            default:
                return false;
        }
    }

    /**
     * Set to <code>true</code> to show the respin symbols of the visible
     * window as hearts, <code>false</code> to show the grid unchanged.
     * 
     * @param isTriggered true to show hearts
     */
    public void setHeartsRespin( boolean isTriggered ) {
        this.heartsRespin = isTriggered;
    }

    /**
     * @param isRunning
     *            the cherubs running state
     */
    public void setCherubsRunning( boolean isRunning ) {
        this.cherubsRunning = isRunning;
    }

    /**
     * Returns the reel strips for this spin, or a modified set of reel strips
     * with the hearts symbol on the visible respin symbols while
     * {@link #setHeartsRespin(boolean) hearts respin} is set.
     * 
     * @see SpinState2#getReelStops()
     * 
     * @return the reel grid for use in the client
     */
    @Override
    public ReelSet getReelSet() {
        ReelSet reelSet = super.getReelSet();
        // replace the visible respin symbols by hearts
        if ( isHeartsRespin() && getAccumulator().hasLines() && !getAccumulator().isAllWinning() ) {
            // Every strip is copied so the base reel set is never modified. Only the visible cells
            // of each copy are rewritten.
            char[][] replace = new char[reelSet.reelCount()][];
            for ( int i = 0; i < reelSet.reelCount(); i++ ) {
                replace[i] = new char[reelSet.reelLength( i )];
                System.arraycopy( reelSet.getReelSymbols( i ), 0, replace[i], 0, replace[i].length );
                for ( int j = 0; j < getReelSetup().getRows(); j++ ) {
                    // idx is the array index for the cell
                    final int idx = ( getReelStops()[i] + j ) % reelSet.reelLength( i );
                    final char c = reelSet.symbolAt( i, idx );
                    replace[i][idx] = isRespinSymbol( c ) ? 'H' : c;
                }
            }
            // A new ReelSet is built on every call while the condition holds.
            reelSet = new ReelSet( replace );
        }
        return reelSet;
    }
}
