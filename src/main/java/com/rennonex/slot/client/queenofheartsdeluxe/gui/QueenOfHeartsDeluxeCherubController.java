package com.rennonex.slot.client.queenofheartsdeluxe.gui;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.queenofheartsdeluxe.QueenOfHeartsDeluxeGrid;
import com.rennonex.slot.client.queenofheartsdeluxe.states.BeforeSpinState;
import com.rennonex.slot.client.queenofheartsdeluxe.states.CherubsFlyingState;
import com.rennonex.slot.client.queenofheartsdeluxe.states.FreeGamesEndState;
import com.rennonex.slot.client.queenofheartsdeluxe.states.FreeGamesStartState;
import com.rennonex.slot.client.queenofheartsdeluxe.states.ReelsSpinningState;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

/**
 * Game view that registers the cherub and hearts GUI states and exposes the cherub layer and the
 * reel positions they use.
 */
public class QueenOfHeartsDeluxeCherubController extends GameView {
    public QueenOfHeartsDeluxeCherubController( SpinState2 spinState, HandlerChain handlers, Container cols, TimedTaskQueue queue, GuiStateManager gui, SlotEventDispatcher extDispatcher, PlaybackContext settings, NumberFormatter formatterService ) {
        super( spinState, handlers, cols, queue, gui, extDispatcher, settings, formatterService );
    }

    public int getCherubX( int reelIndex ) {
        // Adds the parent X of component seven, the skin offset and the reel's layout X. Cherubs
        // and placed hearts both use this for their horizontal position.
        return ( ( Container )getComponents().findById( GameView.componentIdSeven ) ).getParent().getX() + getSkin().getReelsX() + getLayout().getAnchor( reelIndex );
    }

    @Override
    public void registerStates() {
        super.registerStates();
        getEventBus().addState( new BeforeSpinState( this ) );
        getEventBus().addState( new CherubsFlyingState( this ) );
        getEventBus().addState( new FreeGamesEndState( this ) );
        getEventBus().addState( new FreeGamesStartState( this ) );
        getEventBus().addState( new ReelsSpinningState( this ) );
    }

    QueenOfHeartsDeluxeGrid getGameModel() {
        return ( QueenOfHeartsDeluxeGrid )getGameState();
    }

    public Container getCherubGroup() {
        Container slots = ( Container )getComponents().findById( cherubLayerId );
        // Caps the layer height at the reel area plus 160. For example, 3 rows of 140 allow at
        // most 580. The height is only ever shrunk, never grown.
        int maxheight = getLayout().step * getLayout().margin + 160;
        if ( slots.getHeight() > maxheight ) {
            slots.setSize( slots.getWidth(), maxheight );
        }
        return slots;
    }

    public void rewindCherubs() {
        getCherubGroup().removeAll();
    }

    public boolean hasHeartSymbol() {
        boolean hasHeartsSymbol = false;
        // Checks only while the accumulator is running and incomplete, and returns true on the
        // first visible respin symbol. The reel set comes from the grid, so while hearts respin is
        // set, those cells read 'H' and do not match.
        if ( getGameState().getAccumulator().hasLines() && !getGameState().getAccumulator().isAllWinning() ) {
            for ( int reel = 0; reel < getLayout().count; reel++ ) {
                for ( int i = 0; i < getLayout().step; i++ ) {
                    // Uses the same wrap-around cell index as QueenOfHeartsDeluxeGrid.getReelSet.
                    int idx = ( getGameState().getReelStops()[reel] + i ) % getGameState().getReelSet().reelLength( reel );
                    char s = getGameState().getReelSet().symbolAt( reel, idx );
                    if ( getGameModel().isRespinSymbol( s ) ) {
                        return true;
                    }
                }
            }
        }
        return hasHeartsSymbol;
    }

    @Override
    public void updateCounters() {
        // While cherubs run, the counters component is re-spun to the current stops and reel set
        // instead of taking the base update.
        if ( getGameModel().isCherubsRunning() ) {
            ( ( ReelGrid )getComponents().findById( componentIdCounters ) ).spin( getGameState().getReelStops(), getGameState().getReelSet(), new CellPositions() );
        } else {
            super.updateCounters();
        }
    }

    /**
     * Component id of the cherub layer, allocated once when the class loads.
     */
    public final static int cherubLayerId = Widget.newId();
}
