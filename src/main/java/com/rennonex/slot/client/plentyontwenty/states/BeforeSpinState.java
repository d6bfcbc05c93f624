/*
 * Adds the idle highlight to the base before-spin state. On entry it starts the game's timer if
 * the active symbol set is empty. On exit it stops that timer and empties the layer that holds the
 * reel start and stop animations.
 */
package com.rennonex.slot.client.plentyontwenty.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.plentyontwenty.spin.PlentyOnTwentyGame;
import com.rennonex.ui.widget.Container;

public class BeforeSpinState
        extends
            com.rennonex.slot.client.gui.state.BeforeSpinState
{

    public BeforeSpinState (GameView gui)
    {
        super (gui);
    }

    @Override
    protected void onEnter (SlotEvent seEvent)
    {
        super.onEnter (seEvent);
        // An active symbol set that is not empty keeps the idle highlight from starting; the null
        // check below avoids a second timer.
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
        if ( game.getSpinTimer () != null )
            game.stopTimer ();
        // Empties the layer that the spinning and stopping states fill with start and stop
        // animations.
        Container rs = (Container) getGui ().getComponents ().findById (
                GameView.componentIdThirteen);
        rs.removeAll ();
    }

    @Override
    public String toString ()
    {
        return "PlentyOnTwentyGuiStateBeforeSpin (" + getStateId () + ")";
    }
}
