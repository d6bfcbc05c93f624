/*
 * ReelsStoppingState.onEnter adds one of these to each reel, and the listeners stay registered
 * across later entries. A symbol report at offset 2 starts that reel's end animations through
 * stopReel, using the reel's index. Spin start and spin end reports are ignored.
 */
package com.rennonex.slot.client.plentyontwenty.states;

import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.ReelListener;

class ReelStopListener
        implements
            ReelListener
{
    ReelsStoppingState state;

    public ReelStopListener (ReelsStoppingState state)
    {
        this.state = state;
    }
                                                                                                
    /**
     * Starts the stop animation of the reel when the offset is 2.
     */
    @Override
    public void onSymbol (AbstractReel source, char symbol, int offset)
    {
        if ( offset == 2 )
            this.state.stopReel (
                    source.getReelIndex ());
    }

    /**
     * Only symbol reports matter, so spin start and spin end need no action.
     */
    @Override
    public void onSpinStart (AbstractReel source)
    {
    }

    @Override
    public void onSpinEnd (AbstractReel source)
    {
    }
}
