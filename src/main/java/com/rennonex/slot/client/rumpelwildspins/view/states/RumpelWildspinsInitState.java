/*
 * An init state that first runs the base initialization, then rebuilds the wild layout on the slot
 * state, refreshes the screen's views and adds tiles for the wild cells reported as new.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.slot.client.rumpelwildspins.RumpelWildspinsState;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;

/**
 * Handle initialization of the rumpel wildspins slot.
 */
public class RumpelWildspinsInitState extends InitState
{
    public RumpelWildspinsInitState (GameView gui)
    {
        super (gui);
    }
    
    @Override
    protected void onEnter (SlotEvent event)
    {
        // The base init runs first, so the wild rebuild works on whatever state it leaves behind.
        super.onEnter (event);
        
        //rebuild model to show wild reel positions
        handleWrongRoomError ().resetAll ();
        // applyWilds follows resetAll with true and the current layout, so the layout is built
        // from a cleared state.
        handleWrongRoomError ().applyWilds (true, getGui ().getLayout ());
        calculateJackpotOdds ().refreshViews ();
        // Only the cells from getNewWildCells receive tiles at this point.
        calculateJackpotOdds ().addWildTiles (handleWrongRoomError ().getNewWildCells ());
    }
    
    /**
     * handleWrongRoomError only casts getSlot to the game state, and calculateJackpotOdds only
     * casts getGui to the screen.
     */
    RumpelWildspinsState handleWrongRoomError () { return (RumpelWildspinsState) getSlot (); }
    RumpelWildspinsScreen calculateJackpotOdds () { return (RumpelWildspinsScreen) getGui ();  }
    
    @Override
    public String toString ()
    {
        return "RumpelWildspinsGuiStateInit (" + getStateId () + ")";
    }
}
