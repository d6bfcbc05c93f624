package com.rennonex.slot.client;

/**
 * A win that's here only to provide some information about how we won. No visualization.
 */
public class DetailsOnlyWinSymbol extends ReelPattern
{
    /**
     * Constructor.
     * 
     * @param winDescription
     *            a name or some detail on how the win was provided
     */
    public DetailsOnlyWinSymbol(String winDescription)
    {
        // Blank symbol with zero start, length, free games, multiplier, win amount and gamble
        // level, so only the description carries information.
        super(' ', 0, 0, 0, 0.0, 0.0, 0, winDescription);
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
        // newSymbol is ignored because this win has no symbol of its own; only the label is kept.
        return new DetailsOnlyWinSymbol(getLabel());
    }

    /**
     * Get the cell positions for this win. This will return an empty cell position, since the win doesn't
     * provide any visualization.
     * 
     * @param symbols
     *            the reel strips
     * @param positions
     *            the reel positions to be passed.
     * @return the currently active cell positions.
     */
    @Override
    public CellPositions getWinPositions(char[][] symbols, CellPositions[] positions)
    {
        // Empty column and row arrays, so there is never a cell to highlight.
        return new CellPositions(new int[0], new int[0]);
    }

    /**
     * Represent the object as a string, including its primary info.
     * 
     * @return its string representation.
     */
    @Override
    public String toString()
    {
        return "DetailsOnlyWin[" + getLabel() + "]";
    }
}
