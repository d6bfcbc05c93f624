/*
 * Picks one cell per reel to mark for a ways win of the configured symbol, using
 * WaysEvaluator.markWinningReel to find the matching cells on each reel. A counter shared across
 * all reels decides which cell is taken, so the choice on later reels depends on how many cells
 * earlier reels skipped.
 */
package com.rennonex.slot.client.africansimba;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.SimpleWaysEvaluatorBase;

import java.util.Vector;

public class LimitedWaysEvaluator extends SimpleWaysEvaluatorBase {
    private char wildSymbol;
    private int maxReel;
    // index of the winning position to mark when a reel has several
    private int maxWays;

    public LimitedWaysEvaluator (char specialsymbol, int startingreel, int consecutive, boolean paidfromleft, char wildsymbol, int nReel, int waysLimit) {
        super(specialsymbol, startingreel, consecutive, paidfromleft);
        this.wildSymbol = wildsymbol;
        this.maxReel = nReel;
        this.maxWays = waysLimit;
    }


    @Override
    public CellPositions getWinPositions(char[][] symbols, CellPositions[] special) {
        boolean wonone;

        Vector reelpos = new Vector();
        Vector rowpos = new Vector();

        int winningpositions = 0;
        boolean lastneedhit = false;

        // Every reel with at least one marked cell yields exactly one position, because each
        // skipped cell is cleared and the last remaining one has a count of 1. Example with
        // maxWays 1 and marks on rows 0 and 2 of the first reel: row 0 is skipped (counter goes
        // from 0 to 1) and row 2 is taken. On the next reel the counter already equals 1, so its
        // first mark is taken.
        for (int i = 0; i < symbols.length; i++) {

            wonone = true;
            if (consecutive) {
                if (i < this.startIndex || i >= this.startIndex + this.count || lastneedhit) {
                    wonone = false;
                }
            }
            if (wonone) {
                boolean[] iswon = WaysEvaluator.markWinningReel(symbols, i, symbol, maxReel, wildSymbol);
                wonone = false;
                for (int j = 0; j < symbols[i].length; j++) {
                    int partial_winningpositions = WaysEvaluator.countWins(iswon);
                    if (iswon[j]) {
                        if (partial_winningpositions == 1 || winningpositions == maxWays) {
                            reelpos.addElement(new Integer(i));
                            rowpos.addElement(new Integer(j));
                            wonone = true;
                            break;
                        }
                        winningpositions++;
                        iswon[j] = false;
                    }
                }
            }
            // A reel at or after startIndex that yields nothing sets lastneedhit; under
            // consecutive, this stops all later reels from contributing.
            if (wonone == false) {
                if (i >= this.startIndex) lastneedhit = true;
            }
        }

        int[] ra = new int[reelpos.size()];
        int[] rw = new int[rowpos.size()];

        for (int i = 0; i < ra.length; i++) {
            ra[i] = ((Integer)reelpos.elementAt(i)).intValue();
            rw[i] = ((Integer)rowpos.elementAt(i)).intValue();
        }

        return new CellPositions(ra, rw);
}

}
