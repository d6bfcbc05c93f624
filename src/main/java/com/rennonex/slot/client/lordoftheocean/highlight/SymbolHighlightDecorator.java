/*
 * Extends the win presentation so that, before the inherited start runs, each winning cell has its
 * symbol swapped on the highlight layer and its overlay cell made visible when an overlay grid was
 * supplied. Both layers are fixed at construction and reused by every start call.
 */
package com.rennonex.slot.client.lordoftheocean.highlight;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

public class SymbolHighlightDecorator extends WinPresentation {
    
    /**
     * Layer whose symbol is removed and then re-placed at each winning cell.
     */
    private final AbstractGrid highlightLayer;
    /**
     * May be null; start checks it before each use, so a presenter can be built without an
     * overlay.
     */
    private final ReelGrid overlayLayer;
	
	public SymbolHighlightDecorator(TimedTaskQueue timer, AbstractLineContainer lineContainer, Sound lineWinSound, SoundPlayer soundPlayer, NumberFormatter formatter, AbstractGrid highlightLayer, ReelGrid overlayLayer)
	{
		super(timer, lineContainer, lineWinSound, soundPlayer, formatter);
		this.highlightLayer = highlightLayer;
		this.overlayLayer = overlayLayer;
	}
	
	@Override
	public void start(ReelPattern pattern, CellPositions cells)
	{
		// Replace the symbol at every winning cell before the win itself is presented
		for (int i = 0; i < cells.size(); ++i)
		{
			this.highlightLayer.removeSymbol(cells.getColumn(i), cells.getRow(i));
			if (this.overlayLayer != null)
			{
				this.overlayLayer.getCell(cells.getColumn(i), cells.getRow(i)).setHidden(false);
			}
			// Runs after the removal, so the cell ends up holding symbol index 6 whatever was
			// there before; a win over three cells gives three remove-and-place pairs.
			this.highlightLayer.placeSymbol(cells.getColumn(i), cells.getRow(i), 6);
		}
		
		// Called last so the base presentation starts with the replaced symbols already in place.
		super.start(pattern, cells);
	}
}
