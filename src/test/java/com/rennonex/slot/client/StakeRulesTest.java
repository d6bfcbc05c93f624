package com.rennonex.slot.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennonex.core2.IntArray;

import java.util.Vector;

import org.junit.Test;

/** Stake rules the bet and line commands rest on. */
public class StakeRulesTest {

    private static PayLineSet lines(PayLine... entries) {
        Vector v = new Vector();
        for (PayLine entry : entries)
            v.addElement(entry);
        return PayLineSet.fromVector(v);
    }

    /** An amount in cents is fractional when it is not a whole multiple of 100. */
    @Test
    public void fractionalPayoutWhenAnyLineAmountIsNotWholeHundreds() {
        PayLine plain = new PayLine('A', 0, 5, 0, false, null, 0);
        PayLine multiplied = new PayLine('B', 1, 1, 0, true, null, 0);
        assertTrue(StakeChangeDetector.hasFractionalPayout(lines(plain), 50, 7));
        assertFalse(StakeChangeDetector.hasFractionalPayout(lines(plain), 60, 7));
        assertTrue(StakeChangeDetector.hasFractionalPayout(lines(multiplied), 10, 25));
        assertFalse(StakeChangeDetector.hasFractionalPayout(lines(multiplied), 10, 30));
        // A later fractional line counts even after a whole one.
        assertTrue(StakeChangeDetector.hasFractionalPayout(lines(plain, multiplied), 20, 2));
        assertFalse(StakeChangeDetector.hasFractionalPayout(null, 50, 7));
    }

    /** The detector answers true only when enabled and every amount for the current stake is whole. */
    @Test
    public void detectorFollowsCoinsAndSymbolsOfTheStateWhenEnabled() {
        SpinState2 state = new SpinState2(null);
        state.getReelSetup().setAltIndices(new IntArray(new int[] { 1, 2 }));
        state.getReelSetup().setPaytable(lines(new PayLine('A', 0, 5, 0, true, null, 0)));
        state.setCoinCount(10);

        assertFalse(new StakeChangeDetector(state, false).hasChanged());
        StakeChangeDetector detector = new StakeChangeDetector(state, true);
        assertFalse(detector.hasChanged()); // 5 * 10 coins * 1 symbol = 50
        state.setBetLevel(1);
        assertTrue(detector.hasChanged());  // 2 symbols: 100
        state.setCoinCount(15);
        assertFalse(detector.hasChanged()); // 150
    }

    /** OVERRIDE_LINES: the filter keeps its own order and only values among the base indices. */
    @Test
    public void lineFilterKeepsFilterOrderOfKnownLineCounts() {
        GameMode mode = new GameMode(null);
        mode.setBaseIndices(new IntArray(new int[] { 1, 5, 10, 20 }));
        mode.setAltIndices(new IntArray(new int[] { 2, 50, 100, 200 }));
        mode.setFilter(new IntArray(new int[] { 20, 7, 5 }));
        assertArrayEquals(new int[] { 20, 5 }, mode.getBaseStops().toArray());
        // the alternative stops stay parallel to the base ones they were kept with
        assertArrayEquals(new int[] { 200, 50 }, mode.getAltStops().toArray());
        mode.setFilter((IntArray) null);
        assertArrayEquals(new int[] { 1, 5, 10, 20 }, mode.getBaseStops().toArray());
    }
}
