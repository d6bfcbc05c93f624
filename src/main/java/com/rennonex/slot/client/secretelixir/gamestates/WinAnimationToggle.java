package com.rennonex.slot.client.secretelixir.gamestates;

import com.rennonex.core.log.Check;

/**
 * Alternately schedules the win animation and clears the win lines.
 */
class WinAnimationToggle implements Runnable
{
    private final WinAnimationsState state;
    
    /** Even: schedule the win animation, odd: clear the win lines */
    private int step;
    
    public WinAnimationToggle(WinAnimationsState state)
    {
        this.state = state;
        step = 0;
    }
    
    @Override
    public void run()
    {
        // Steps 0, 2, 4… schedule the animation; steps 1, 3… clear the lines.
        if (step % 2 == 0)
        {
            Check.log("Special animations finished!");
            state.scheduleWinAnimation();
        }
        else
            state.clearWinLines();
        // After int overflow the parity still alternates, because -1 % 2 is -1 and takes the else
        // branch.
        step++;
    }
}
