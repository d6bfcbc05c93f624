package com.rennonex.slot.client.plentyontwenty.states;

import com.rennonex.slot.client.gui.components.reels.SpinReel;

/**
 * Runs on every reel symbol change; stops the reels as soon as one of the
 * symbols Z, U, W, Y, V, X, A or T is the first visible symbol.
 */
class ReelStopTask
        implements Runnable
{
    private ReelsSpinningState state;

    private SpinReel reel;

    public ReelStopTask (ReelsSpinningState state, SpinReel reel)
    {
        this.state = state;
        this.reel = reel;
    }

    public void run ()
    {
        // Only the first visible symbol is checked. stopReels removes this task from every reel,
        // so it triggers at most once per watch.
        char symbol = this.reel.getVisibleSymbols ()[0];
        if ( symbol == 'Z' || symbol == 'U' || symbol == 'W' || symbol == 'Y' || symbol == 'V'
                || symbol == 'X' || symbol == 'A' || symbol == 'T' )
        {
            this.state.stopReels ();
        }
    }
}
