/*
 * Finds the cells showing one symbol on the stop grid, either across all columns or only in an
 * unbroken run of columns from startIndex, unless fixed positions were supplied. The shorter
 * constructors pass a null label and null canned positions. withSymbol and copyWithoutMultiplier
 * build copies that share the same canned positions.
 */
package com.rennonex.slot.client;

import java.util.Vector;

public class SpecialSymbol extends ReelPattern
{
    public final boolean           consecutive;
    /**
     * When non-null, getWinPositions returns this object as is, whatever the grid holds.
     */
    private final CellPositions cannedPositions;

    public SpecialSymbol(char symbol, int startIndex, int count, boolean consecutive, int profile, double multiplier, double additionalFreeGames, int additionalGamblings)
    {
        this(symbol, startIndex, count, consecutive, profile, multiplier, additionalFreeGames, additionalGamblings, null);
    }

    public SpecialSymbol(char symbol, int startIndex, int count, boolean consecutive, int profile, double multiplier, double additionalFreeGames, int additionalGamblings, String label)
    {
        this(symbol, startIndex, count, consecutive, profile, multiplier, additionalFreeGames, additionalGamblings, label, null);
    }

    public SpecialSymbol(char symbol, int startIndex, int count, boolean consecutive, int profile, double multiplier, double additionalFreeGames, int additionalGamblings, String label, CellPositions cannedPositions2)
    {
        super(symbol, startIndex, count, profile, multiplier, additionalFreeGames, additionalGamblings, label);
        this.consecutive = consecutive;
        this.cannedPositions = cannedPositions2;
    }

    @Override
    public ReelPattern withSymbol(char symbol)
    {
        return new SpecialSymbol(symbol, startIndex, count, consecutive, freeSpins, multiplier, cash, games, getLabel(), getCannedPositions());
    }

    public final CellPositions getCannedPositions()
    {
        return cannedPositions;
    }

    @Override
    public CellPositions getWinPositions(char[][] stopGrid, CellPositions[] paytable)
    {
        if (cannedPositions != null)
            return cannedPositions;
        Vector cs = new Vector();
        Vector rs = new Vector();
        // set once a column at or after startIndex holds no symbol
        boolean cutoff = false;
        for (int c = 0; c < stopGrid.length; c++)
        {
            boolean foundThisColumn = false;
            // Non-consecutive mode scans every column. Consecutive mode scans only columns
            // startIndex to startIndex+count-1 and stops at the first of them without the symbol.
            // Example: with startIndex 0, count 5 and the symbol in columns 0, 1 and 3, column 2
            // sets cutoff, so only columns 0 and 1 are reported, while non-consecutive mode
            // reports all three.
            if (!consecutive || (c >= startIndex && c < startIndex + count && !cutoff))
            {
                for (int r = 0; r < stopGrid[c].length; r++)
                {
                    if (stopGrid[c][r] == symbol)
                    {
                        cs.addElement(new Integer(c));
                        rs.addElement(new Integer(r));
                        foundThisColumn = true;
                    }
                }
            }
            if ((foundThisColumn == false) && (c >= startIndex))
            {
                cutoff = true;
            }
        }

        int[] cols = new int[cs.size()];
        int[] rows = new int[cs.size()];
        for (int i = 0; i < cols.length; i++)
        {
            cols[i] = ((Integer) cs.elementAt(i)).intValue();
            rows[i] = ((Integer) rs.elementAt(i)).intValue();
        }

        return new CellPositions(cols, rows);
    }

    /**
     * Copy that keeps symbol, counts, freeSpins and multiplier but sets cash and games to zero.
     */
    SpecialSymbol copyWithoutMultiplier()
    {
        return new SpecialSymbol(symbol, startIndex, count, consecutive, freeSpins, multiplier, 0.0d, 0, getLabel(), getCannedPositions());
    }
}
