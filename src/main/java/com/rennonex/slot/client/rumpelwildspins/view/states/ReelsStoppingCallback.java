/*
 * A Runnable that calls onReelsDone on the stopping state it holds; WildKeyListener adds it as an
 * end action of each wild landing animation, and a null state makes it do nothing.
 */
package com.rennonex.slot.client.rumpelwildspins.view.states;

class ReelsStoppingCallback implements Runnable
{
    private final RumpelWildspinsReelsStoppingState stoppingState;

    public ReelsStoppingCallback (RumpelWildspinsReelsStoppingState stoppingState)
    {
        this.stoppingState = stoppingState;
    }

    
    @Override
    public void run ()
    {
        if (stoppingState != null)
        {
            stoppingState.onReelsDone();
        }
    }
}
