/*
 * Reel listener that ignores symbols and spin starts. When its reel's spin ends, it calls stopReel
 * on the owning GuiStateReelsStopping with the reel and respin indexes last set by configure.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.ReelListener;

class ReelStopListener implements ReelListener {

    private int stopPosition;
    private int reelIndex;
    private final GuiStateReelsStopping owner;

    public ReelStopListener(GuiStateReelsStopping owner) {
        this.owner = owner;
    }

    /**
     * Returns itself so one call can both configure the listener and pass it to addListener.
     */
    public ReelStopListener configure(int reelIndex, int stopPosition) {
        this.stopPosition = stopPosition;
        this.reelIndex = reelIndex;
        return this;
    }

    @Override
    public void onSymbol(AbstractReel reel, char symbol, int symbolIndex) {
        // do not care current symbol
    }

    @Override
    public void onSpinStart(AbstractReel reel) {
        // no info needed for starting
    }

    /** {@inheritDoc} */
    @Override
    public void onSpinEnd(AbstractReel reel) {
        owner.stopReel(reelIndex, stopPosition);
    }
}
