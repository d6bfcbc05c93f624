/*
 * Adds the idle highlight to the base init state. On entry it starts the game's timer when the
 * active symbol set is empty and no timer exists. On exit it calls stopTimer, which does nothing
 * when no timer is running.
 */
package com.rennonex.slot.client.plentyontwenty.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.plentyontwenty.spin.PlentyOnTwentyGame;

public class InitState
        extends
            com.rennonex.slot.client.gui.state.InitState
{

    public InitState (GameView gui)
    {
        super (gui);
    }

    @Override
    protected void onEnter (SlotEvent otherEvent)
    {
        super.onEnter (otherEvent);
        if ( getGui ().getGameState ().getActiveSymbolSet ().size () == 0 )
        {
            PlentyOnTwentyGame game = (PlentyOnTwentyGame) getGui ();
            if ( game.getSpinTimer () == null )
                game.startTimer ();
        }
    }

    @Override
    protected void onExit ()
    {
        super.onExit ();
        PlentyOnTwentyGame game = (PlentyOnTwentyGame) getGui ();
        // Called without a null check, because stopTimer returns at once when no timer exists.
        game.stopTimer ();
    }

    @Override
    public String toString ()
    {
        return "PlentyOnTwentyGuiStateInit (" + getStateId () + ")";
    }
}
