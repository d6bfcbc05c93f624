/*
 * Spin state that, unless the accumulator is flagged or disabled, returns a rebuilt reel set in
 * which each run of three 'S' symbols becomes 'E', 'B', 'F'. Each reel is walked once from its
 * stop, wrapping past the end, so runs that cross the reel's end are also found.
 */
package com.rennonex.slot.client.mysticsecrets;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;

public class MysticSecretsReelSet extends SpinState2 {

    public MysticSecretsReelSet(SlotContext slotContext) {
        super(slotContext);
    }

    protected int wrapReelIndex(int index, ReelSet reels, int reelIndex) {
        int result = index % reels.reelLength(reelIndex);
        return result;
    }

    /** Replaces every run of three 'S' symbols with the 'E', 'B', 'F' sequence, starting at each reel stop. */
    protected ReelSet replaceSymbolTriplets(ReelSet reels) {
        char[][] clone = new char[reels.reelCount()][];
        for (int i = 0; i < reels.reelCount(); i++) {
            clone[i] = new char[reels.reelLength(i)];

            int pos = getReelStops()[i];
            do {
                // The bound keeps a triplet within one lap. With length 10 and stop 4, pos 11 is
                // allowed (cells 1, 2, 3), but pos 12 is not because it would reach the stop
                // again.
                if (pos + 2 < getReelStops()[i] + reels.reelLength(i) && reels.symbolAt(i, wrapReelIndex(pos, reels, i)) == 'S' && reels.symbolAt(i, wrapReelIndex(pos + 1, reels, i)) == 'S' && reels.symbolAt(i, wrapReelIndex(pos + 2, reels, i)) == 'S') {
                    clone[i][wrapReelIndex(pos, reels, i)] = 'E';
                    clone[i][wrapReelIndex(pos + 1, reels, i)] = 'B';
                    clone[i][wrapReelIndex(pos + 2, reels, i)] = 'F';
                    // Skipping three cells stops matched symbols from being checked again.
                    pos += 3;
                }
                else
                {
                    clone[i][wrapReelIndex(pos, reels, i)] = reels.symbolAt(i, wrapReelIndex(pos, reels, i));
                    pos++;
                }
            }
            while (wrapReelIndex(pos, reels, i) != getReelStops()[i]);
        }
        ReelSet cloneReelSet = new ReelSet(clone);
        return cloneReelSet;
    }

    @Override
    public ReelSet getReelSet() {
        ReelSet result = getReelSetup().getReel(getVariantIndex());
        // A flagged or disabled accumulator gets the variant's reel set unchanged.
        if (getAccumulator().isFlagged() || !getAccumulator().isEnabled()) {
            return result;
        }
        return replaceSymbolTriplets(result);
    }

}
