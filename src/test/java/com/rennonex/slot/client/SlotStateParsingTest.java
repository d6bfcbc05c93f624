/*
 * Tests that feed server state entries, one block at a time, through the handlers and parsers into
 * a SpinState2 or its GameMode, then read the results back through getters. Each handler sees its
 * values only between onStart and onStop, and the run helper keeps that order. Parsers and
 * handlers are checked one at a time: the layout parser, the config parser, the lines handler, the
 * state strings handler and the pair list parser. A final test checks the Mystic Secrets reel
 * set's triplet replacement on a wrapping strip.
 */
package com.rennonex.slot.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennonex.core2.IntArray;
import com.rennonex.slot.client.mysticsecrets.MysticSecretsReelSet;

import org.junit.Test;

/** The server's state codes, as SlotController registers their handlers, fill the spin state. */
public class SlotStateParsingTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so every test starts from a fresh
     * SpinState2.
     */
    private final SpinState2 state = new SpinState2(null);

    /**
     * Calling it with no values still runs onStart and onStop, which is how the pair list test
     * sends an empty block.
     */
    private static void run(ParameterHandler handler, String... values) {
        handler.onStart();
        for (String value : values)
            handler.setValue(value);
        handler.onStop();
    }

    /** A digit n leaves n empty cells before the next character; letters and marks give the code. */
    @Test
    public void layoutDigitsSkipCellsAndCharactersGiveCodes() {
        // Trace: 'a' is cell 0 with code 0, then "2" skips cells 1 and 2, and 'b' lands in cell 3
        // with code 1.
        CellPositions skipped = SlotConfigParser.parseLayout("a2b");
        assertEquals(2, skipped.size());
        assertEquals(0, skipped.getColumn(0));
        assertEquals(0, skipped.getRow(0));
        assertEquals(3, skipped.getColumn(1));
        assertEquals(1, skipped.getRow(1));

        // Each mark or letter takes one cell. Here 'c' is expected to give code 2, the same as
        // '_'.
        CellPositions marks = SlotConfigParser.parseLayout("^-_V*c");
        int[] codes = { 0, 1, 2, 3, 4, 2 };
        assertEquals(codes.length, marks.size());
        for (int i = 0; i < codes.length; i++) {
            assertEquals(i, marks.getColumn(i));
            assertEquals(codes[i], marks.getRow(i));
        }
    }

    @Test
    public void configEntriesBuildPaytableStripsAndDisplayIndices() {
        GameMode mode = state.getReelSetup();
        // The sign of the length field marks multiplication: -3 gives a multiplied line of length
        // 3, and 5 gives a plain line of length 5.
        run(new SlotConfigParser(mode, state.getWinStats()),
                ":w,A,1,-3,10.0,2.0", ":w,B,2,5,20.0,1.0",
                ":r,1,XY", ":r,0,AB", ":r,0,CD", ":b,2,5,10", ":a,3,0");

        PayLine leftToRight = mode.getPaytable().get(0);
        assertEquals('A', leftToRight.symbol);
        assertEquals(3, leftToRight.getLength());
        assertTrue(leftToRight.isMultiplied());
        assertEquals(10.0, leftToRight.getRate(), 0);
        assertEquals(2.0, leftToRight.getBase(), 0);
        assertEquals(5, mode.getPaytable().get(1).getLength());
        assertEquals(false, mode.getPaytable().get(1).isMultiplied());

        // Strip ids arriving out of order still land at their id.
        assertEquals(2, mode.getReelCount());
        assertEquals('C', mode.getReel(0).symbolAt(1, 0));
        assertEquals('Y', mode.getReel(1).symbolAt(0, 1));
        assertArrayEquals(new int[] { 5, 10 }, mode.getDisplayStops().toArray());
        assertEquals(3, mode.getEffectiveRows());

        // A second parser on the same mode replaces earlier values. ":b,0" clears the display
        // stops to null, and ":a,3,4" sets the effective rows to 4.
        run(new SlotConfigParser(mode, state.getWinStats()), ":b,0", ":a,3,4");
        assertNull(mode.getDisplayStops());
        assertEquals(4, mode.getEffectiveRows());
    }

    /** "e,lines,coins[,betLevel]": without a bet level it is the line count's index in the modes. */
    @Test
    public void linesEntrySetsBetLevelFromLineCountUnlessGiven() {
        // With base indices {1, 5, 10, 20}, 10 sits at index 2, so the bet level becomes 2.
        state.getReelSetup().setBaseIndices(new IntArray(new int[] { 1, 5, 10, 20 }));
        run(new LinesParameter(state), "e,10,3");
        assertEquals(2, state.getBetLevel());
        assertEquals(3, state.getCoinCount());

        // 7 is not among the base indices, so the bet level keeps the 2 from the entry before;
        // only the coin count changes.
        run(new LinesParameter(state), "e,7,2");
        assertEquals(2, state.getBetLevel());
        assertEquals(2, state.getCoinCount());

        // A fourth field sets the bet level directly, overriding the index of 20, which would be
        // 3.
        run(new LinesParameter(state), "e,20,4,1");
        assertEquals(1, state.getBetLevel());
        assertEquals(4, state.getCoinCount());

        // 5 sits at index 1, and the expected level 2 is the row map's entry at index 1.
        state.getReelSetup().setRowMap(new IntArray(new int[] { 3, 2, 1, 0 }));
        run(new LinesParameter(state), "e,5,1");
        assertEquals(2, state.getBetLevel());
    }

    @Test
    public void stateStringsFillWinStatsByKey() {
        // Each key fills its own fields: "b" sets lines, bets and wins; "u" sets hits, ratio and
        // streak; "a" sets remaining.
        run(new StateStringHandler(state), "b,5,30,2", "u,7,0.25,3", "a,12");
        WinStats stats = state.getWinStats();
        assertEquals(5, stats.getLineCount());
        assertEquals(30, stats.getBetCount());
        assertEquals(2, stats.getWinCount());
        assertEquals(7, stats.getHitCount());
        assertEquals(0.25, stats.getRatio(), 1e-9);
        assertEquals(3, stats.getStreak());
        assertEquals(12, stats.getRemaining());
    }

    @Test
    public void pairListTakesNamesAtOddFieldsAndStartsEachBlockEmpty() {
        PairListParser parser = new PairListParser(state);
        // Names come from fields 1 and 3; the numbers at even positions are not kept as labels.
        run(parser, "v,a,1,b,2");
        assertArrayEquals(new String[] { "a", "b" }, state.getLabels());
        run(parser);
        assertEquals(0, state.getLabels().length);
    }

    /** Mystic Secrets: an S S S run that wraps past the strip's end over the stop is left as it is. */
    @Test(timeout = 5000)
    public void mysticSecretsTripletOverTheStopKeepsTheStrip() {
        // This local subclass exposes the protected replaceSymbolTriplets so the test can call it.
        class Reels extends MysticSecretsReelSet {
            Reels() { super(null); }
            ReelSet replace(ReelSet r) { return replaceSymbolTriplets(r); }
        }
        Reels reels = new Reels();
        ((SpinState2) reels).setStripOffsets(new IntArray(new int[] { 0 }));
        // With offset 0, the last two S and the first S form an S S S run only by wrapping past
        // the strip's end. The test expects the strip unchanged, and the timeout fails the test
        // instead of letting it hang.
        assertEquals("SAASS", new String(reels.replace(new ReelSet(new char[][] { "SAASS".toCharArray() })).getReelSymbols(0)));
    }
}
