/*
 * Free-games-end state that redraws the reel grid with the expanding win symbol whenever the meter
 * is hidden. The grid is spun to the current stops and every cell is repainted from the symbol
 * grid. The expansion positions and the remaining cells of that symbol then get the win symbol.
 * The symbols array is copied once and searched against the win array.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;

public class GuiStateWinHighlight extends com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd
{
	private final char[] symbols;
    
	public GuiStateWinHighlight(GameView gui, char[] symbols)
    {
    	super(gui);
    	// Copied element by element, so the caller's array can change without affecting this
    	// state; a null argument throws here.
    	this.symbols = new char[symbols.length];
		for (int i =0; i < symbols.length; i++)
		{
			this.symbols[i] = symbols[i];
		}
    }

	private void highlightWinSymbols()
	{
		int soundbyte = 0;
		int winIdx = ExpandingSymbolsState.indexOfWinSymbol(getSlot().getWinArray(), this.symbols);

		// Nothing is drawn unless a symbol from the list appears in the win array and its cells
		// can be found.
		if (this.symbols != null && winIdx > -1 && ExpandingSymbolsState.getSymbolCells(getGui(), this.symbols[winIdx]) != null)
		{
			ReelGrid reels = (ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters);
			int[] reelStops = getGui().getGameState().getReelStops();
			ReelSet currentReelSet = getGui().getGameState().getReelSet();
			CellPositions soundByteSymbolPositions = ExpandingSymbolsState.getSymbolCells(getGui(), this.symbols[winIdx]);
			reels.spin(reelStops, currentReelSet, new CellPositions());
			
			ReelPattern winPattern = ExpandingSymbolsState.findWin(getSlot().getWinArray(), this.symbols);
			char[][] refereneRodene = CellPositions.buildSymbolGrid(getSlot().getReelStops(), getSlot().getReelSet(), getGui().getLayout().step);
			CellPositions expansionPositions = winPattern.getWinPositions(refereneRodene, getSlot().getReelSetup().getCellPositions());

			for (int i=0; i < 5; i++)
			{
			    for (int j=0; j < 3; j++)
			    {
				    reels.replaceSymbol(i, j, LordOfTheOceanReelGame.decodeSymbol(refereneRodene[i][j]));
			    }
			}
			
			for (int i=0; i < expansionPositions.size(); i++)
		    {
				reels.replaceSymbol(expansionPositions.getColumn(i), expansionPositions.getRow(i), this.symbols[winIdx]);
		    }

		    // Cells covered by the expansion are skipped, and if the last cell reached is covered
		    // the method returns. With cells A, B, C where only C is expanded, A and B are painted
		    // and C is left as the expansion drew it.
		    for (; soundbyte < soundByteSymbolPositions.size(); soundbyte++) 
		    {
		    	int x = soundByteSymbolPositions.getColumn(soundbyte);
		    	int y = soundByteSymbolPositions.getRow(soundbyte);

		    	// skip positions already covered by the expansion
		    	while(expansionPositions.contains(x, y) && soundbyte < soundByteSymbolPositions.size() - 1) 
		    	{
		    		soundbyte++;
		    		x = soundByteSymbolPositions.getColumn(soundbyte);
			    	y = soundByteSymbolPositions.getRow(soundbyte);
		    	}
		    	
		    	if(soundbyte < soundByteSymbolPositions.size())
		    	{
		    		if(!expansionPositions.contains(x, y))
		    		{
		    			((ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters)).replaceSymbol(x, y, this.symbols[winIdx]);
		    		}
		    		else
		    		{
		    			return;
		    		}
		    	}
		    	else
		    	{
		    		return;
		    	}
		    }
		}
	}

	@Override
	protected void hideMeter()
    {
		// Highlighting runs after the parent's hideMeter, so each meter hide also redraws the
		// symbols.
		super.hideMeter();
		highlightWinSymbols();
    }
}
