/*
 * Calls highlightRandomSymbol and then reschedules itself 3000 ms later, so highlights repeat
 * until stop() or the game's stopTimer cancels the pending run.
 */
package com.rennonex.slot.client.plentyontwenty.spin;

public class SpinTimer implements Runnable
{
    PlentyOnTwentyGame game;
    
    public SpinTimer (PlentyOnTwentyGame game)
    {
        this.game = game;
    }
    
    public void stop ()
    {
        this.game.getDisplay ().cancel (this, false);
    }
    
    @Override
    public void run ()
    {
        this.game.highlightRandomSymbol ();
        this.game.getDisplay ().scheduleAfter (this, 3000);
    }
    
}
