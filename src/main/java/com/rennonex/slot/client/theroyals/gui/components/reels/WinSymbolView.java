/*
 * Plays a sound for each symbol event on a reel. Reels that TheRoyalsReelController reports as
 * locked play the sound at that reel's index in the array, and all others play the single default
 * sound. Each sound goes through the shared SoundPlayer with a last argument that grows with the
 * reel index.
 */
package com.rennonex.slot.client.theroyals.gui.components.reels;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.SoundTrigger;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class WinSymbolView extends SoundTrigger {

    private Sound []    symbols=null;
    private Sound       defaultSymbol;
    private SoundPlayer animator;

    /**
     * Only sounds, defaultSymbol and animator are kept; the superclass gets an empty name.
     */
    public WinSymbolView(Sound[] sounds, Sound defaultSymbol, SoundPlayer animator,
            int expecteds, int initWaitCount, int[] reelIndexMap, int paybackValue) {
        super("");
        this.symbols = sounds;
        this.defaultSymbol = defaultSymbol;
        this.animator = animator;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void setExpectedFinish(int expectedFinish) {
        super.setExpectedFinish(expectedFinish);
    }

    @Override
    public void onSymbol(AbstractReel reel, char symbolCode, int visIndex) {
        // The lock array is indexed by reel index, and so is symbols, so both must hold an entry
        // for every reel that can be locked; a null array means no reel counts as locked.
        boolean locks[] = TheRoyalsReelController.getInstance().getLockedReels();
        // locked reels play their own sound, all others the default one
        if (locks != null && locks[reel.getReelIndex()]) {
            // The last argument is 0.4 times the reel index minus 2: reel 0 gives -0.8, reel 2
            // gives 0.0 and reel 4 gives 0.8, the same in both branches.
            animator.playWithEndAction(symbols[reel.getReelIndex()], null, 70, 0, 20, 0.4 * (reel.getReelIndex() - 2));
        }
        else {
            animator.playWithEndAction(defaultSymbol, null, 70, 0, 20, 0.4 * (reel.getReelIndex() - 2));
        }
    }

    @Override
    public void onSpinEnd(AbstractReel reel) {
        super.onSpinEnd(reel);
    }
}
