/*
 * A win-animation state that, for a result with lines that is not only losing, empties the
 * ACTOR_ID_E container before the base win animations start.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.ui.widget.Container;

/**
 * Handle the rumpelwildspins win animations state.
 */
public class RumpelWildspinsWinAnimationsState extends WinAnimationsState
{
    
    public RumpelWildspinsWinAnimationsState (GameView gui)
    {
        super (gui);
    }
    
    @Override
    protected void onEnter (SlotEvent event)
    {
        if (getSlot ().getAccumulator ().hasLines() && !getSlot ().getAccumulator ().isOnlyLosing())
        {
            Container callbackContainer = (Container)getGui ().getComponents ().findById (RumpelWildspinsScreen.ACTOR_ID_E);
            // Unlike the before-spin state, this empties the container directly with removeAll
            // instead of through the screen's clearContainer.
            callbackContainer.removeAll ();
        }
        
        super.onEnter(event);
    }
    
    @Override
    public String toString ()
    {
        return "RumpelWildspinsGuiStateWinAnimations (" + getStateId () + ")";
    }
}
