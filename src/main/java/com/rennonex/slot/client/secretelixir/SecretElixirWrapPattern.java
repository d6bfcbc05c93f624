package com.rennonex.slot.client.secretelixir;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PaylineWin;

/**
 * Payline win whose final cell is taken from a separate position index.
 */
public class SecretElixirWrapPattern extends PaylineWin {

	/**
	 * Position index used for the last cell in place of startRow + length - 1.
	 */
	final public int lastPosition;
	
	public SecretElixirWrapPattern(char symbol, int firstReel, int startRow, int wildsUsed, int length, double factor, double totalFactor, int paylineIndex, int lastRow) {
		super(symbol, firstReel, startRow, wildsUsed, length, factor, totalFactor, paylineIndex);
		this.lastPosition = lastRow;
	}

	@Override
	public CellPositions getWinPositions(char[][] currentBoard, CellPositions[] positions) {
		
		// Example: startIndex 1, count 3, lastPosition 0 gives indices 1, 2, 0.
		// positions[reelIndex] must accept each of them.
		int[] columns = new int[this.count];
		int[] rows = new int[this.count];
		// the last cell of the pattern is taken from lastPosition instead of continuing the run
		for (int i = 0; i < count; i++) {
				columns[i] = positions[this.reelIndex].getColumn(i == count-1 ? lastPosition : startIndex+i);
				rows[i] = positions[this.reelIndex].getRow(i == count-1 ? lastPosition : startIndex+i);
		}
		return new CellPositions(columns, rows);
	}
	
}
