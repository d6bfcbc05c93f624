/*
 * Win presentation that also drives a SymbolGrid. Start places every winning cell on the grid
 * before the base start runs, and stop resets the grid before the base stop.
 */
package com.rennonex.slot.client.beetlemania.wins;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Enhanced to enable symbol highlighting.
 */
public class BeetleManiaReelsWinAnimator extends WinPresentation {

	
	private SymbolGrid winHighlighter;
	
	
	public BeetleManiaReelsWinAnimator(TimedTaskQueue executor, AbstractLineContainer lines, Sound sound, SoundPlayer player,
			int winTypeCode, NumberFormatter valueFormat, SymbolGrid winHighlighter) {

		super(executor, lines, sound, player, winTypeCode, valueFormat);
		
		this.winHighlighter = winHighlighter;
	}

	@Override
	public void start(ReelPattern symbolSet, CellPositions linePositions) {

		// set start positions for highlight animations
		for (int i = 0; i < linePositions.size(); i++) {
				
			// Each call passes the total position count as the third argument and a fixed 1 as the
			// fourth. For example, three positions mean three calls, each passing 3.
			winHighlighter.placeSymbolAt(linePositions.getColumn(i), linePositions.getRow(i), linePositions.size(), 1);
		}
		
		super.start(symbolSet, linePositions);
	}
	
	@Override
	protected void stop(boolean force) {
	
		// The grid is reset before the base stop for both forced and normal stops, so no placed
		// cells carry over to the next start.
		winHighlighter.reset();
		
		super.stop(force);
	}
}
