package com.rennonex.slot.client;

import com.rennonex.core.log.Check;

/**
 * A win done by a logic line on the games area.
 */
public class PaylineWin extends ReelPattern
{
    /**
     * Index into the position lines passed to getCellPositions. -1 means the win has no line and
     * yields no cells.
     */
    public final int reelIndex;

    private final BonusFeature[] substitutes;

    /**
     * Constructor.
     * 
     * @param symbolCode
     *            the symbol code to use
     * @param reelstripNumber
     *            the line to select the win on, or -1 for none.
     * @param startingPoint
     *            the cell to start analyzing the win from.
     * @param winLength
     *            the length of the win.
     * @param freeGames
     *            the free games won.
     * @param multiplierValue
     *            the multiplier value.
     * @param winAmount
     *            the win amount.
     * @param gambleLevelArg
     *            the gamble levels value
     */
    public PaylineWin(char symbolCode, int reelstripNumber, int startingPoint, int winLength, int freeGames,
            double multiplierValue, double winAmount, int gambleLevelArg)
    {
        this(symbolCode, reelstripNumber, startingPoint, winLength, freeGames, multiplierValue, winAmount, gambleLevelArg, null, null);
    }

    /**
     * Constructor.
     * 
     * @param symbolCode
     *            the symbol code to use
     * @param reelstripNumber
     *            the line to select the win on, or -1 for none.
     * @param startingPoint
     *            the cell to start analyzing the win from.
     * @param winLength
     *            the length of the win.
     * @param freeGames
     *            the free games won.
     * @param multiplierValue
     *            the multiplier value.
     * @param winAmount
     *            the win amount.
     * @param gambleLevelArg
     *            the gamble levels value
     * @param substitutesConfig
     *            the substitute configuration, may be null or empty
     * @param description
     *            the win description
     */
    public PaylineWin(char symbolCode, int reelstripNumber, int startingPoint, int winLength, int freeGames,
            double multiplierValue, double winAmount, int gambleLevelArg, BonusFeature[] substitutesConfig,
            String description)
    {
        super(symbolCode, startingPoint, winLength, freeGames, multiplierValue, winAmount, gambleLevelArg,
                description);

        this.reelIndex = reelstripNumber;
        // An empty array is stored as null, so later code only needs the null test.
        if ((substitutesConfig == null) || (substitutesConfig.length == 0))
        {
            this.substitutes = null;
        }
        else
        {
            this.substitutes = substitutesConfig;
        }
    }

    /**
     * Check if a substitute matches the specified symbol, and return by how much the win length has to be reduced.
     * 
     * @param substituteSymbol
     *            the symbol to check if it is replaced.
     * @return the length reduction for this win.
     */
    private int getSubstituteCount(char substituteSymbol)
    {
        int extraLength = 0;
        if (this.substitutes != null)
        {
            for (int i = 0; i < this.substitutes.length; i++)
            {
                // The first substitute with this symbol that can also stand in for the win's
                // symbol decides. With no such match, the reduction is 0.
                if (this.substitutes[i].getSymbol() == substituteSymbol)
                {
                    // now check if the substitute applies to the symbol of this win
                    if (this.substitutes[i].canSubstitute(this.symbol, false))
                    {
                        return this.substitutes[i].getLengthOffset();
                    }
                }
            }
        }
        return extraLength;
    }

    /**
     * The copy has win amount 0.0 and gamble level 0. Symbol, line, start, length, free games,
     * multiplier, substitutes and label are kept.
     */
    PaylineWin copy()
    {
        return new PaylineWin(this.symbol, this.reelIndex, this.startIndex, this.count, this.freeSpins,
                this.multiplier, 0.0, 0, this.substitutes, getLabel());
    }

    /**
     * Support cloning of the win with another symbol.
     * 
     * @param newSymbol
     *            the new symbol value
     * @return the cloned win object
     */
    @Override
    public ReelPattern withSymbol(char newSymbol)
    {
        // Only the symbol changes. Unlike copy(), cash and gamble level are carried over.
        return new PaylineWin(newSymbol, this.reelIndex, this.startIndex, this.count, this.freeSpins,
                this.multiplier, this.cash, this.games, this.substitutes, getLabel());
    }

    /**
     * Get the cell positions for this payline.
     * 
     * @param symbols
     *            the reel strips
     * @param rawPositions
     *            the reel positions to be passed.
     * @return the currently active cell positions.
     */
    @Override
    public CellPositions getWinPositions(char[][] symbols, CellPositions[] rawPositions)
    {
        CellPositions ret;
        if (this.reelIndex == -1)
        {
            ret = new CellPositions(new int[0], new int[0]);
        }
        else
        {
            // determine via the symbols the correct win length
            int effectiveWinLength = this.count;
            if (this.substitutes != null)
            {
                int cell = 0;
                // The bound shrinks as reductions apply, so fewer cells are scanned. For example,
                // length 5 with an offset-1 substitute in cell 0 leaves 4, and only cells 0 to 3
                // are examined. The size test stops at the end of the line.
                while ((cell < effectiveWinLength) && ((this.startIndex + cell) < rawPositions[this.reelIndex].size()))
                {
                    int column = rawPositions[this.reelIndex].getColumn(this.startIndex + cell);
                    int row = rawPositions[this.reelIndex].getRow(this.startIndex + cell);
                    char symbolCode = symbols[column][row];
                    effectiveWinLength -= getSubstituteCount(symbolCode);
                    cell++;
                }
            }

            // Clamped to the cells left on the line after startIndex. For example, start 2 and
            // length 5 on a 5-cell line gives 3, and the assertion then reports the clamp.
            if ((this.startIndex + effectiveWinLength) > rawPositions[this.reelIndex].size())
            {
                effectiveWinLength = rawPositions[this.reelIndex].size() - this.startIndex;
                Check.check(false, "Win length higher than number of reels: " + (this.startIndex + effectiveWinLength));
            }

            // we must determine the cell positions for this line
            int[] cols = new int[effectiveWinLength];
            int[] rows = new int[effectiveWinLength];
            // Cells are taken in line order, starting at startIndex.
            for (int i = 0; i < effectiveWinLength; i++)
            {
                cols[i] = rawPositions[this.reelIndex].getColumn(this.startIndex + i);
                rows[i] = rawPositions[this.reelIndex].getRow(this.startIndex + i);
            }
            ret = new CellPositions(cols, rows);
        }
        return ret;
    }
}
