/*
 * Rewrites the placeholder symbols X and Y on reels 0, 2 and 4 into six fixed symbol codes
 * whenever a reel set is read from the spin state. The replacement table is static: the
 * constructor fills it, and the static remapGrid uses whatever table the latest construction left.
 */
package com.rennonex.slot.client.columbus;

import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;

import java.util.Hashtable;

public class SymbolMapper extends SpinState2 {

    /**
     * Keys are a reel index followed by X or Y. The table stays null until the first SymbolMapper
     * is constructed.
     */
    private static Hashtable replacements;

    /**
     * The order matters: entries 0 to 2 replace X on reels 0, 2 and 4, and entries 3 to 5 replace
     * Y on the same reels. ColumbusGameScreen also hands this array to SymbolFinder.
     */
    public static final char[] symbolCodes = new char[] {'G', 'H', 'F', 'D', 'L', 'U'};

    public SymbolMapper(SlotContext context) {
        super(context);

        // Each construction replaces the shared table, so all instances see the same mapping.
        replacements = new Hashtable();
        replacements.put("0X", IntParser.charToString(symbolCodes[0]));
        replacements.put("2X", IntParser.charToString(symbolCodes[1]));
        replacements.put("4X", IntParser.charToString(symbolCodes[2]));

        replacements.put("0Y", IntParser.charToString(symbolCodes[3]));
        replacements.put("2Y", IntParser.charToString(symbolCodes[4]));
        replacements.put("4Y", IntParser.charToString(symbolCodes[5]));
    }


    public static ReelSet remapGrid(ReelSet grid) {
        // Before any construction the grid is returned unchanged; otherwise a new ReelSet is built
        // from a fresh array, and the input grid is only read.
        if (replacements != null) {
            char[][] symbols = new char[grid.reelCount()][];

            for (int i = 0; i < grid.reelCount(); i++) {
                symbols[i] = new char[grid.reelLength(i)];
            }

            for (int i = 0; i < grid.reelCount(); i++) {
                for (int j = 0; j < grid.reelLength(i); j++) {
                    char symbol = grid.symbolAt(i, j);

                    if (symbol == 'X' || symbol == 'Y') { // should be replaced
                        // Example: an X on reel 2 looks up key "2X" and becomes 'H', while an X on
                        // reel 1 finds no key and is kept as X.
                        String replacement = (String) replacements.get("" + i + IntParser.charToString(symbol));

                        if (replacement != null) {
                            symbols[i][j] = replacement.charAt(0);
                        }
                        else {
                            symbols[i][j] = symbol;
                        }
                    }
                    else {
                        symbols[i][j] = symbol;
                    }
                }
            }

            grid = new ReelSet(symbols);
        }
        return grid;
    }


    @Override
    public ReelSet getReelSet() {
        ReelSet reels = super.getReelSet();
        reels = remapGrid(reels);
        return reels;
    }


}
