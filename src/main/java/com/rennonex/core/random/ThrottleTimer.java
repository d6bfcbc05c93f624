/*
 * Deterministic RandomBase source: each byte is the low eight bits of a state advanced through
 * IntParser.mulMod, plus one.
 */
package com.rennonex.core.random;

import com.rennonex.core2.IntParser;

public class ThrottleTimer extends RandomBase {
    private int seed;
    private int state;

    public ThrottleTimer(int seed1) {
        state = seed = seed1 & 0x7FFFFFFF;
    }

    @Override
    public byte nextByte() {
        state = IntParser.mulMod(state, 16807, 0x7FFFFFFF) + 1;
        return (byte) (state & 0xFF);
    }

    public void setSeed(int seed1) {
        seed = seed1;
        state = seed1;
        // Clearing the bit buffer makes nextBit draw fresh bytes from the new state.
        bitCount = bitBuffer = 0;
    }
}
