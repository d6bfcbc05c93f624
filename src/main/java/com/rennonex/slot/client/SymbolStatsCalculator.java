package com.rennonex.slot.client;

import com.rennonex.core2.IntParser;
import java.util.Hashtable;

public class SymbolStatsCalculator {


    /**
     * Searching backwards, find the index of the first other symbol that follows an occurrence of the symbol.
     *
     * @param timing          The symbol in question.
     * @param reelSymbols The symbols of the reel.
     * @return That index, or 0 if there is none.
     */
    private static int runStart(char timing, char[] reelSymbols) {
        // Returns the index just before the last run: for "AABAB" and A, this is 2. When that run
        // reaches index 0, as in "AAA", the loop ends at -1 and 0 is returned.
        boolean structured = false;
        int i;
        for (i = reelSymbols.length - 1; i >= 0; i--) {
            if (reelSymbols[i] == timing) {
                structured = true;
            }
            if (reelSymbols[i] != timing && structured) {
                break;
            }
        }
        return i >= 0 ? i : 0;
    }


    /**
     * Find the end of the range to examine.
     *
     * @param timing          The symbol in question.
     * @param reelSymbols The symbols of the reel.
     * @return The last index of the symbol plus the reel length, or the reel length if the symbol is missing.
     */
    private static int runEnd(char timing, char[] reelSymbols) {
        // For "AABAB" and A, this gives 3 + 5 = 8. Together with runStart, the scan starts before
        // the last run and wraps a full lap, so a run across the reel end is seen whole.
        for (int i = reelSymbols.length - 1; i >= 0; i--) {
            if (reelSymbols[i] == timing) {
                return i + reelSymbols.length;
            }
        }
        return reelSymbols.length;
    }


    /**
     * Computes per-symbol run statistics of a reel, read circularly.
     *
     * @param reelSymbols The symbols of the reel.
     * @param maxWait        Upper limit for the gap values.
     * @return The shortest runs, longest runs and shortest gaps per symbol and the longest run overall.
     */
    public static ClusterRules computeStats(char[] reelSymbols, int maxWait) {
        // Each symbol is measured once, on its first appearance. Positions are read modulo the
        // reel length.
        ClusterRules stats = new ClusterRules();
        int longestRun = 0;
        Hashtable symbolRuns = new Hashtable();
        Hashtable runLengths = new Hashtable();
        Hashtable symbolGaps = new Hashtable();
        for (int current = 0; current < reelSymbols.length; current++) {
            char timing = reelSymbols[current];
            // shortest run of the symbol; a run of one ends the search
            if (symbolRuns.containsKey(IntParser.wrap(timing)) == false) {
                // startRun holds the shortest closed run so far and starts at the reel length. A
                // reel with no closed run, such as "AAA", yields that length.
                int startRun = reelSymbols.length;
                int index = runStart(timing, reelSymbols);
                int limit = runEnd(timing, reelSymbols);
                int runLength = 0;
                while (true) {
                    if (index >= limit) {
                        runLength = startRun;
                        break;
                    }
                    if (reelSymbols[(reelSymbols.length + index) % reelSymbols.length] == timing) {
                        runLength++;
                    } else {
                        if (runLength > 0 && runLength < startRun) {
                            if (runLength == 1) {
                                // A run of one cannot be beaten, so the search stops here. "AABAB"
                                // gives 1 for A.
                                break;
                            }
                        } else {
                            runLength = startRun;
                        }
                        startRun = runLength;
                        runLength = 0;
                    }
                    index++;
                }
                symbolRuns.put(IntParser.wrap(timing), new Integer(runLength));
            }
            // longest run of the symbol
            if (runLengths.containsKey(IntParser.wrap(timing)) == false) {
                int startRun = runStart(timing, reelSymbols);
                // start index
                int endRun = runEnd(timing, reelSymbols);
                // end index
                int runLength = 0;
                // Wrapped runs count: "AABAA" gives 4 for A.
                int maxRun = 0;
                while (startRun < endRun) {
                    if (reelSymbols[(reelSymbols.length + startRun) % reelSymbols.length] == timing) {
                        runLength++;
                        if (runLength > maxRun) {
                            maxRun = runLength;
                        }
                    } else {
                        runLength = 0;
                    }
                    startRun++;
                }
                // Updated before the 999 substitution, so a one-symbol reel of length 3
                // contributes 5, not 999, to the longest run overall.
                if (maxRun > longestRun){
                    longestRun = maxRun;
                }
                // 999 marks a reel made of this symbol only
                if (maxRun == (reelSymbols.length * 2 - 1))
                    maxRun = 999;
                runLengths.put(IntParser.wrap(timing), new Integer(maxRun));
            }
            // shortest gap between occurrences of the symbol, capped at maxWait
            if (symbolGaps.containsKey(IntParser.wrap(timing)) == false){
                int startRun = reelSymbols.length;
                int index = runStart(timing, reelSymbols);
                int limit = runEnd(timing, reelSymbols);
                // -1 means no occurrence has been seen yet, so symbols before the first one are
                // not counted. A symbol that occurs once, as A in "ABC", gets the reel length 3.
                // Adjacent occurrences give 0.
                int gap = -1;
                while (true) {
                    if (index >= limit) {
                        gap = startRun;
                        break;
                    }
                    if (reelSymbols[(reelSymbols.length + index) % reelSymbols.length] == timing) {
                        if (gap >= 0 && gap < startRun) {
                            if (gap == 0) {
                                break;
                            }
                        } else {
                            gap = startRun;
                        }
                        startRun = gap;
                        gap = 0;
                    } else {
                        if (gap != -1) {
                            gap++;
                        }
                    }
                    index++;
                }
                if (gap > maxWait) {
                    gap = maxWait;
                }
                symbolGaps.put(IntParser.wrap(timing), new Integer(gap));
            }
        }
        // The longest run over all symbols, before any 999 substitution.
        stats.setSize(longestRun);
        stats.setMaxClusters(runLengths);
        stats.setMinClusters(symbolRuns);
        stats.setDelays(symbolGaps);
        return stats;
    }
}
