/*
 * Spawns the moon video on the second moon layer when free spins have been won. It asks the slot
 * logic for the moon pattern and turns its win cells into screen positions. The first cell gets a
 * video-playing timeline node, every later cell an attached node tied to it, and then the first
 * node is played. Nothing happens when free spins weren't won or the second moon layer already
 * holds a special symbol.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

class MoonSpawnTask
implements Runnable
{
	final GuiState owner;
	
	public MoonSpawnTask(GuiState owner) 
	{
		this.owner = owner;

	}
	
	MayanMoonsFeatureScreen getMoonsScreen()
	{
		return (MayanMoonsFeatureScreen) owner.getGui();
	}
	
	MayanMoonsSlotLogic getMoonsModel()
	{
		return (MayanMoonsSlotLogic) owner.getSlot();
	}

	@Override
	public void run()
	{
		// Did we win Free Spins?
		if ( getMoonsModel().isFreeSpinsWon() && !getMoonsScreen().hasSpecialSymbol(getMoonsScreen().getSecondMoonLayer()) )
		{		
			// A null pattern means no moon symbol was found, and the task ends quietly.
			ReelPattern reelPattern = getMoonsModel().findMoonSymbol();
			if ( reelPattern != null )
			{
				// The symbol grid is rebuilt from the current reel stops, reel set and column
				// count, and then the win cells are read from it.
				CellPositions cells = reelPattern.getWinPositions(CellPositions.buildSymbolGrid(getMoonsModel().getReelStops(), getMoonsModel().getReelSet(), getMoonsModel().getReelSetup().getColumnCount()), getMoonsModel().getReelSetup().getCellPositions());
				
				TimelineNode startpoint = null;
				for ( int i =0; i < cells.size(); ++i )
				{
					// Column maps to an x anchor, and row maps to a y boundary in the layout.
					int x = getMoonsScreen().getLayout().getAnchor(cells.getColumn(i));
					int y =  getMoonsScreen().getLayout().getBoundary(cells.getRow(i));
					
					if (startpoint == null)
					{
						// Only the first cell gets the video node; the others reuse it as their
						// anchor.
						startpoint = new TimelineNode(getMoonsScreen().getSecondMoonLayer(), x, y, getMoonsScreen().getLayout().offset, getMoonsScreen().getLayout().margin, getMoonsScreen().getSettings().getResourceManager().getVideo("video/moon_25ba74127ab1c8d6.flv"), 1, 0);
					}
					else
					{
						new AttachedNode(getMoonsScreen().getSecondMoonLayer(), x, y, startpoint);
					}
				}
				
				// Null when the pattern yields no cells, in which case nothing is played.
				if (startpoint != null)
				{
					startpoint.play();
				}
			}
		}
	}
}
