package com.rennonex.slot.client.plentyontwenty.states;

/**
 * Reports a finished stop animation to the stopping state.
 */
class StoppingTick
        implements Runnable
{

    private ReelsStoppingState state;

    public StoppingTick (ReelsStoppingState state)
    {
        this.state = state;
    }

    /**
     * Runs once for each finished stop animation; ReelsStoppingState.stopReel adds it as a finish
     * task.
     */
    public void run ()
    {
        this.state.onReelStopped ();
    }
}
