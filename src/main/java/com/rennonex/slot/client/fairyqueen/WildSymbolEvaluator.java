/*
 * Finds the win cells for one special symbol on a grid indexed [reel][row]. A layout counts as a
 * wild win when an 'n' or 'N' appears on a scanned reel, or when the first three rows of reels 0
 * and 1 hold only M, m, N or n. On a wild win, matches on those two reels are replaced by their
 * middle cells.
 */
package com.rennonex.slot.client.fairyqueen;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;

import java.util.Vector;

public class WildSymbolEvaluator extends SpecialSymbol {

	public WildSymbolEvaluator(char symbol, int startIndex, int count,
			boolean consecutive, int freeSpins,
			double multiplier, double bonusLineWinPercentage,
			int paytableCount) {
		super(symbol, startIndex, count, consecutive,
			freeSpins, multiplier, bonusLineWinPercentage, paytableCount);
	}

	@Override
	public ReelPattern withSymbol(char symbol) {
		return null;
	}
	
	private boolean isWinningLayout(char[][] positionArray) {
		boolean isWin = false;
		boolean isEmptyFound = false;
		boolean hasWild = false;
		for (int i = 0; i < positionArray.length; i++) {
			boolean added = false;
			// With consecutive set, only reels in [startIndex, startIndex+count) are scanned, and
			// scanning stops after the first reel from startIndex onward that lacks the symbol.
			// Without consecutive, every reel is scanned.
			if (!this.consecutive || i >= this.startIndex && i < this.startIndex + this.count && !isEmptyFound) {
				for (int j = 0; j < positionArray[i].length; j++) {
					if (positionArray[i][j] == this.symbol) {
						added = true;
					}
					if (positionArray[i][j] == 'n' || positionArray[i][j] == 'N') {
						hasWild = true;
					}
				}
			}
			if(!added && i >= this.startIndex) {
				isEmptyFound = true;
			}
		}
		// This fallback expects at least two reels of three rows each. Example: reels 0 and 1
		// showing M,m,M and m,M,m return true even though no n or N was seen, while a single K
		// among them returns false.
		if (!hasWild) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 3; j++) {
					char symbol = positionArray[i][j];
					if (symbol != 'M' && symbol != 'm' && symbol != 'N' && symbol != 'n') {
						return isWin;
					}
				}
			}
		} else {
			isWin = hasWild;
		}
		return isWin = true;
	}

	@Override
	public CellPositions getWinPositions(char[][] positionArray,
			CellPositions[] cellPositions) {

		int i;
		int x;
		int y;
		boolean added;
		Vector<Integer> arrayXCoordinates = new Vector<Integer>();
		Vector<Integer> arrayYCoordinates = new Vector<Integer>();
		boolean reelsWon = isWinningLayout(positionArray);
		boolean isEmptyFound = false;
		// Applies the same window and stop-at-gap rule as isWinningLayout. The lists are filled
		// crosswise: arrayXCoordinates receives the reel index y, and arrayYCoordinates receives
		// the row x.
		for (y = 0; y < positionArray.length; y++) {
			added = false;
			if (this.consecutive && (
					( y < this.startIndex || y >= this.startIndex + this.count) || isEmptyFound)) {
				continue;
			}
			for (x = 0; x < positionArray[y].length; x++) {
				if (positionArray[y][x] == this.symbol) {
					added = true;
					if (!reelsWon || y > 1) {
						arrayXCoordinates.addElement(new Integer(y));
						arrayYCoordinates.addElement(new Integer(x));
					}
				}
			}
			if (!added && y >= this.startIndex) {
				isEmptyFound = true;
			}
		}
		// Example: symbol K on reel 0 row 2 and on reel 2 row 0, with a wild win. The reel 0 match
		// is dropped above, so the result is (2,0), then (0,1) and (1,1).
		if (reelsWon) {
			// expanding wild positions on the first two reels
			arrayXCoordinates.addElement(new Integer(0));
			arrayYCoordinates.addElement(new Integer(1));
			arrayXCoordinates.addElement(new Integer(1));
			arrayYCoordinates.addElement(new Integer(1));
		}
		int[] xPositions = new int[arrayXCoordinates.size()];
		int[] yPositions = new int[arrayXCoordinates.size()];
		
		for (i = 0; i < xPositions.length; i++) {
			xPositions[i] = arrayXCoordinates.elementAt(i);
			yPositions[i] = arrayYCoordinates.elementAt(i);
		}
		return new CellPositions(xPositions, yPositions);
	}

}
