/*
 * Holds reel strips as a grid of symbol characters, indexed first by reel and then by position,
 * and reads single symbols, sizes or a copy of one reel.
 */
package com.rennonex.slot.client;

import com.rennonex.core.log.Check;

public class ReelSet {

    private char[][] reels;


    public ReelSet(char[][] reels) {
        this.reels = reels;
    }


    public char symbolAt(int reelIndex, int i) {
        return reels[reelIndex][i];
    }


    public int reelCount() {
        return reels.length;
    }


    public int reelLength(int index) {
        return reels[index].length;
    }


    public char[] getReelSymbols(int reel) {
        // Only the upper bound is checked. The loop fills a new array, so callers can change it
        // without touching the reels.
        Check.check(reel < reels.length, "Trying to access symbols of the reel with index " + reel + ", but the length of the reel set is only " + reels.length);
        char[] out = new char[reels[reel].length];
        for (int i = 0; i < out.length; i++) {
            out[i] = reels[reel][i];
        }
        return out;
    }
}
