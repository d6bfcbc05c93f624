/*
 * Immutable description of one winning pattern: symbol, cell count, start index, payout values and
 * an optional label. Subclasses produce a copy for another symbol and turn a stop grid, indexed
 * [column][row], plus per-line cell positions into the cells to highlight.
 */
package com.rennonex.slot.client;

public abstract class ReelPattern
{
    public final char   symbol;
    public final int    count;
    public final int    freeSpins;
    public final double multiplier;
    public final double cash;
    public final int    games;
    public final int    startIndex;
	private final String label;

    public ReelPattern(char symbol, int startIndex, int count, int freeSpins, double multiplier, double cash, int games, String label)
    {
        this.symbol = symbol;
        this.count = count;
        this.freeSpins = freeSpins;
        this.multiplier = multiplier;
        this.cash = cash;
        this.games = games;
        this.startIndex = startIndex;
        this.label = label;
	}

    public abstract ReelPattern withSymbol(char symbol);

    public abstract CellPositions getWinPositions(char[][] stopGrid, CellPositions[] paytable);
    
    public String getLabel() {
		return label;
	}

	@Override
	public String toString()
    {
        // Example: count 3, symbol 'A' and freeSpins 10 give "SingleWin[3x 'A' -> freespins: 10]";
        // the free-spins suffix is dropped when freeSpins is 0.
        return "SingleWin[" + count + "x '" + symbol + "'" + (freeSpins > 0 ? " -> freespins: " + freeSpins : "") + "]";
    }
}
