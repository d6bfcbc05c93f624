/*
 * Collects up to count cells on one pay line that show the pattern's symbol, scanning the line's
 * cells in order and counting only those from startIndex on.
 */
package com.rennonex.slot.client;

public class ColumnWin extends PaylineWin 
{
    public ColumnWin(char symbol, int reelIndex, int startIndex, int count, int profile, double multiplier, double additionalFreeGames, int additionalGamblings)
    {
        super(symbol, reelIndex, startIndex, count, profile, multiplier, additionalFreeGames, additionalGamblings);
    }
    
    @Override
    public CellPositions getWinPositions(char[][] stopGrid, CellPositions[] paytable)
    {
        // Both arrays are sized to count, so if fewer cells match, the trailing entries keep
        // Java's default 0.
        int[] columns = new int[count];
        int[] rows = new int[count];
        int columnCount = 0;
        for (int t = 0; t < paytable[reelIndex].size(); t++)
        {
            int c = paytable[reelIndex].getColumn(t);
            int r = paytable[reelIndex].getRow(t);
            // Matches need not be adjacent, because a non-matching cell is skipped rather than
            // ending the scan.
            if (t >= startIndex && stopGrid[c][r] == symbol)
            {
                columns[columnCount] = c;
                rows[columnCount] = r;
                columnCount++;
            }
            if (columnCount >= count)
                break;
        }
        return new CellPositions(columns, rows);
    }

}
