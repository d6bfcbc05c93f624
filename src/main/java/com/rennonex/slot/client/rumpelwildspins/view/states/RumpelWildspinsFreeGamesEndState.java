/*
 * On entering the free-games end, rebuilds the wild layout on the slot state, refreshes the
 * screen's views and adds tiles for the newly placed wild cells, all before the base end handling
 * runs.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;
import com.rennonex.slot.client.rumpelwildspins.RumpelWildspinsState;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;

/**
 * Handle the end of the games of the rumpel wildspins slot.
 */
public class RumpelWildspinsFreeGamesEndState extends GuiStateFreeGamesEnd
{
    
    public RumpelWildspinsFreeGamesEndState (GameView gui)
    {
        super (gui);
    }
    
    @Override
    protected void onEnter (SlotEvent event)
    {
        //rebuild model to show new wild reel positions
        getScreen ().resetAll ();
        // applyWilds is called with true and the current layout right after resetAll, so the views
        // refreshed next reflect the rebuilt wilds.
        getScreen ().applyWilds (true, getGui ().getLayout ());
        getSlotModel ().refreshViews ();
        // Only the cells the slot state reports as new get wild tiles here.
        getSlotModel ().addWildTiles (getScreen ().getNewWildCells ());
        
        super.onEnter (event);
    }
    
    
    /**
     * getScreen casts the slot to the game state, and getSlotModel casts the GUI to the screen.
     */
    RumpelWildspinsState getScreen () { return (RumpelWildspinsState) getSlot (); }
    RumpelWildspinsScreen getSlotModel () { return (RumpelWildspinsScreen) getGui (); }
    @Override
    public String toString ()
    {
        return "RumpelWildspinsGuiStateFreeGamesEnd (" + getStateId () + ")";
    }

}
