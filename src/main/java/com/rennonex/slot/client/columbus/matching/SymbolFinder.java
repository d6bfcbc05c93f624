/*
 * Finds win cells for a special-symbol pattern by matching each reel cell against a supplied list
 * of symbol codes instead of a single symbol. getWinPositions collects the matching reel and row
 * indexes into two parallel vectors and returns them as CellPositions. setSymbols must be called
 * before it, because the list starts out null.
 */
package com.rennonex.slot.client.columbus.matching;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.SpecialSymbol;

import java.util.Vector;

public class SymbolFinder extends SpecialSymbol {

    /**
     * Each cell is compared with every entry, so a code listed twice would record the same cell
     * twice.
     */
    private char[] symbols = null;

    public SymbolFinder(char symbol, int startIndex, int count, boolean consecutive, int freeSpins, double multiplier, double cash,
            int games) {
        super(symbol, startIndex, count, consecutive, freeSpins, multiplier, cash, games);
    }

    @Override
    public CellPositions getWinPositions(char[][] reelStrips, CellPositions[] excludes) {
        Vector xs = new Vector();
        Vector ys = new Vector();

        boolean hasGaps = false;

        for (int i = 0; i < reelStrips.length; i++) {
            boolean matchFound = false;
            if (consecutive) {
                // only reels inside the range are scanned, up to the first reel without a match
                if (i >= startIndex && i < startIndex + count && !hasGaps) {
                    for (int j = 0; j < reelStrips[i].length; j++) {
                        for (int s = 0; s < symbols.length; s++) {
                            if (reelStrips[i][j] == symbols[s]) {
                                xs.addElement(new Integer(i));
                                ys.addElement(new Integer(j));
                                matchFound = true;
                            }
                        }
                    }
                }
            }
            else {
                // When consecutive is false, every reel is scanned and hasGaps has no effect.
                for (int j = 0; j < reelStrips[i].length; j++) {

                    for (int s = 0; s < symbols.length; s++) {
                        if (reelStrips[i][j] == symbols[s]) {
                            xs.addElement(new Integer(i));
                            ys.addElement(new Integer(j));
                            matchFound = true;
                        }
                    }
                }
            }
            // Reels before startIndex never set hasGaps, so a miss there does not stop later
            // scanning.
            if ((!matchFound) && (i >= startIndex)) {
                hasGaps = true;
            }

        }

        // Both arrays are sized from xs, since xs and ys always grow together.
        int[] x = new int[xs.size()];
        int[] y = new int[xs.size()];

        for (int i = 0; i < x.length; i++) {
            x[i] = ((Integer) xs.elementAt(i)).intValue();
            y[i] = ((Integer) ys.elementAt(i)).intValue();
        }

        // When nothing matched, the result holds two zero-length arrays.
        return new CellPositions(x, y);
    }


    public void setSymbols(char[] symbols) {
        this.symbols = symbols;
    }
}
