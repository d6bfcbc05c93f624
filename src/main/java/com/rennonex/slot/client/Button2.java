/*
 * Reports the cells of a pay-line win, widening each wild cell to its whole column so that every
 * row of a wild column is highlighted. It extends PaylineWin with a string of wild symbol
 * characters, and withSymbol builds a copy that keeps the same wild symbols.
 */
package com.rennonex.slot.client;

import java.util.Vector;

public class Button2 extends PaylineWin {
	
	public final String wildSymbols;

	public Button2(char symbol, int reelIndex, int startIndex, int count, int profile, double cash, double games, int gambling, String wildSymbols) {
		super(symbol, reelIndex, startIndex, count, profile, cash, games, gambling);
		this.wildSymbols = wildSymbols;
	}

	@Override
	public ReelPattern withSymbol(char symbol)
	{
		return new Button2(symbol, reelIndex, startIndex, count, freeSpins, multiplier, cash, games, wildSymbols);
	}
	
    @Override
    public CellPositions getWinPositions(char[][] stopGrid, CellPositions[] paytable)
    {        
    	// A reelIndex of -1 yields an empty position list without touching the grid or the
    	// paytable.
    	if (reelIndex == -1)
    		return new CellPositions(new int[0], new int[0]);
    	
		Vector cs = new Vector();
		Vector rs = new Vector();
					
		for (int j=0; j<count; j++) {
			int c = paytable[reelIndex].getColumn(startIndex + j);
			int r = paytable[reelIndex].getRow(startIndex + j);
			
			// a wild symbol takes the whole column
			if (wildSymbols.indexOf(stopGrid[c][r]) != -1) {
				// Example: count 3 on a 3-row grid with the middle cell wild gives 1 + 3 + 1 = 5
				// positions.
				for (int r2=0; r2<stopGrid[c].length; r2++) {
					cs.addElement(new Integer(c));
					rs.addElement(new Integer(r2));
				}
			} else {				
				cs.addElement(new Integer(c));
				rs.addElement(new Integer(r));
			}
		}
		
		int[] cols = new int[cs.size()];
		int[]rows = new int[cs.size()];
		for (int i=0; i<cols.length; i++) {
			cols[i] = ((Integer)cs.elementAt(i)).intValue();
			rows[i] = ((Integer)rs.elementAt(i)).intValue();
		}
							
        return new CellPositions(cols, rows);
    }

}
