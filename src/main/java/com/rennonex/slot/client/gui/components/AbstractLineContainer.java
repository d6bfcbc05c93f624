/*
 * Abstract base for a container that shows line and scatter wins over the reels. Subclasses supply
 * the show and visibility operations, while the base keeps the reel geometry and four display
 * flags. WinLineContainer reads these flags through the final getters to decide whether win frames
 * and labels are drawn at all.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.Container;

public abstract class AbstractLineContainer extends Container {
	/**
	 * Set once by the constructor and only read through getSettings, since there is no setter.
	 */
	private ReelGeometry settings;
    private boolean showScatterWinLabels;
    private boolean showLineWinLabels;
    private boolean showScatterWinFrames;
    private boolean showLineWinFrames;

	public AbstractLineContainer(Container parent, int x, int y, int width,
			int height, ReelGeometry settings) {
		super(parent, x, y, width, height);
		this.settings = settings;
        // All four flags start true, so frames and labels are shown until a setter turns one off.
        // The setters only store the value and redraw nothing.
        this.showScatterWinLabels = true;
        this.showLineWinLabels = true;
        this.showScatterWinFrames = true;
        this.showLineWinFrames = true;
	}

	/**
	 * In WinLineContainer the index selects the line's decorator, and winningAmount becomes that
	 * decorator's label text.
	 */
	public abstract void showLineWin(int winningLineIndex, CellPositions winningSymbols, String winningAmount);
	
	public abstract void showScatterWin(CellPositions winningSymbols, String winningAmount);
	
	public abstract void setScatterWinsShown(boolean shownScatterWins);
	
	/**
	 * @return the showLineWinFrames
	 */
	public final boolean isShowLineWinFrames2() {
		return showLineWinFrames;
	}


	public abstract void setLineWinVisible(int currentlyShowedIndex, boolean b);
	
	public abstract void setAllLineWinsVisible(boolean b);
	
	/**
	 * @return the showScatterWinFrames
	 */
	public final boolean isShowScatterWinFrames2() {
		return showScatterWinFrames;
	}

	public abstract void setSymbolVisible(int symbolIndex, boolean b);
	
	public abstract void setAllSymbolsVisible(boolean b);

	/**
	 * @return the showLineWinLabels
	 */
	public final boolean isShowLineWinLabels2() {
	   return showLineWinLabels;
	}

	public abstract void setShownLineCount(int linesCount);

	public void setShowLineWinFrames(boolean show) {
		showLineWinFrames = show;
	}

	/**
	 * @return the showScatterWinLabels
	 */
	public final boolean isShowScatterWinLabels2() {
	   return showScatterWinLabels;
	}

	/**
	 * @return the settings
	 */
	public final ReelGeometry getSettings() {
		return settings;
	}

	public void setShowScatterWinFrames(boolean showScatterWinFrames) {
		this.showScatterWinFrames = showScatterWinFrames;
	}

	/**
	 * @param showLineWinLabels the showLineWinLabels to set
	 */
	public void setShowLineWinLabels(boolean showLineWinLabels) {
	   this.showLineWinLabels = showLineWinLabels;
	}

	public abstract boolean isLineVisible(int i);

	/**
	 * @param showScatterWinLabels the showScatterWinLabels to set
	 */
	public void setShowScatterWinLabels(boolean showScatterWinLabels) {
	   this.showScatterWinLabels = showScatterWinLabels;
	}
}
