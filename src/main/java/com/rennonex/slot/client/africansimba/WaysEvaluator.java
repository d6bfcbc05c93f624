/*
 * Evaluates a ways-style special symbol. markWinningReel finds, on each reel, the cells holding
 * the special or wild symbol. computeWays turns the per-reel counts into the combination selected
 * by waysLimit, and getWinPositions marks one cell per reel following that combination. countWins
 * and markWinningReel are static, and LimitedWaysEvaluator also calls them.
 */
package com.rennonex.slot.client.africansimba;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.SpecialSymbol;

import java.util.Vector;

public class WaysEvaluator extends SpecialSymbol {
    private char wildSymbol;
    private int wildMaxReel;
    // index of the way combination whose positions are marked
    private int waysLimit;

    public WaysEvaluator (char specialsymbol, int startingreel, int consecutive, boolean paidfromleft, int freespins, double multiplier, double payout, int lowerlimit, char wildsymbol, int wildmaxreel, int otherParameter) {
        super(specialsymbol, startingreel, consecutive, paidfromleft, freespins, multiplier, payout, lowerlimit);
        this.wildSymbol = wildsymbol;
        this.wildMaxReel = wildmaxreel;
        this.waysLimit = otherParameter;
    }

    public static int countWins(boolean[] iswon) {
        int hilf = 0;
        for (int i = 0; i < iswon.length; i++) {
            if (iswon[i] == true) hilf++;
        }

        return hilf;
    }

    /**
     * A cell counts if it holds the special or wild symbol and either the reel index is below
     * wildMaxReel or the row index is 1. Example with wildMaxReel 3: on reel 3 a special symbol in
     * row 0 is not marked, but one in row 1 is.
     */
    public static boolean[] markWinningReel(char[][] symbols, int pos, char specialSymbol, int wildMaxReel, char wildSymbol) {
        boolean[] winningpositions = new boolean[symbols[pos].length];

        for (int idx = 0; idx < symbols[pos].length; idx ++) {
            winningpositions[idx] = false;
            if (symbols[pos][idx] == specialSymbol) {
                if ((pos < wildMaxReel) || (idx == 1)) {
                    winningpositions[idx] = true;
                }
            } else if (symbols[pos][idx] == wildSymbol) {
                if (idx == 1 || pos < wildMaxReel)
                winningpositions[idx] = true;
            }
        }
        return winningpositions;
    }

    @Override
    public CellPositions getWinPositions(char[][] symbols, CellPositions[] special) {
        boolean wonone;

        Vector reelpos = new Vector();
        Vector rowpos = new Vector();

        int[] ways = computeWays(symbols);
        boolean lastneedhit = false;

        for (int i = 0; i < symbols.length; i++) {

            wonone = true;
            if (consecutive) {
                if (i < this.startIndex || i >= this.startIndex + this.count || lastneedhit) {
                    wonone = false;
                }
            }
            if (wonone) {
                boolean[] iswon = markWinningReel(symbols, i, symbol, wildMaxReel, wildSymbol);
                // haveway counts the marked cells seen on this reel, starting from 1, and the
                // ways[i]-th marked cell is taken; a reel with a single mark always takes it.
                // Example: with ways[i] = 2 and marks on rows 0 and 2, row 2 is taken.
                int haveway = 1;
                wonone = false;
                for (int j = 0; j < symbols[i].length; j++) {
                    int winningpositions = countWins(iswon);
                    if (iswon[j]) {
                        if (winningpositions == 1 || haveway == ways[i]) {
                            reelpos.addElement(new Integer(i));
                            rowpos.addElement(new Integer(j));
                            wonone = true;
                            break;
                        }
                        haveway++;
                    }
                }
            }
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

    /**
     * ways starts as the mark count per reel. Each k from 0 to totalways-1 builds a variant:
     * curway = k+1 is stored for every reel with more than one mark, and where curway exceeds that
     * reel's count, the excess is stored instead and curway drops by one. Example counts [2,3,1]:
     * totalways is 5 and k = 2 gives [1,2,1]. If waysLimit is not below totalways, as when no reel
     * has more than one mark, the raw counts are returned, and getWinPositions then takes the last
     * marked cell on each reel.
     */
    int[] computeWays(char[][] win) {
        int cnt = 0;
        int[] ways = new int[win.length];


        for (int i = 0; i < ways.length; i++) ways[i] = 0;
        for (int i = 0; i < win.length; i++) {
            boolean[] iswon = markWinningReel(win, i, symbol, wildMaxReel, wildSymbol);
            cnt += countWins(iswon);
            ways[i] = countWins(iswon);
        }
        Check.debug((Object) ("Total number of winning positions is " + cnt));

		int totalways = 0;
		for (int i = 0; i < ways.length; i++) {
			if (ways[i] > 1) totalways += ways[i];
		}
        int[][] wl = new int[totalways][];
		for (int k = 0; k < totalways; k++) {
			int[] haway = new int[ways.length];
			for (int copyi = 0; copyi < haway.length; copyi++) {
				haway[copyi] = ways[copyi];
			}
			int curway = k+1;
			for (int copyi = 0; copyi < haway.length; copyi++) {
				if (haway[copyi] > 1) {
					if (curway > haway[copyi]) {
						haway[copyi] = curway - haway[copyi];
						curway--;
					} else {
						haway[copyi] = curway;
					}
				}
			}
			wl[k] = haway;
		}
		if (waysLimit < wl.length) {
			return wl[waysLimit];
		}
		return ways;
    }
}
