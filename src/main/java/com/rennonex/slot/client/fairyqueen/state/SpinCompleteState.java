/*
 * Spin-complete state that prepares the screen after the reels stop, then posts its own state
 * event instead of calling the base handler. It clears highlighting and the old gold tile, and
 * decides on the wild layer by the same two rules as the expanded-wild state. When the wild layer
 * applies, it re-spins the grid onto a reel set whose first two reels carry the wild result. It
 * then shows the win lines in play, either starts the counter animation or replaces the expanding
 * symbols, and refreshes the display, console, controls and meter.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

public class SpinCompleteState extends BeforeSpinState {

	public SpinCompleteState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onSlotEvent(SlotEvent se) {
		
		((FairyQueenScreen) this.getGui()).highlightReelSymbols(
				this.getGui(),
				false);
		
		Container root =
			(Container) this.getGui().getComponents().findById(
					FairyQueenSlotApplet.showMaxWinDialog());
		if (root.findById(GuiStateWinAnimations.goldTag) != null) {
			root.findById(GuiStateWinAnimations.goldTag).removeFromParent();
		}

		boolean showWildLayer;
		
		// if there are expanding wilds and win is a wildwin
		boolean wildWin = true;
		if (this.getSlot().getAccumulator().hasLines()
				&& !this.getSlot().getAccumulator().isAllWinning()) {
			
			ReelSet reelSet = this.getSlot().getReelSet();
			int[] stops = this.getSlot().getReelStops();
			if (reelSet != null && stops != null) {
				// (stop+1) modulo the reel length is the middle visible row; for example, stop 9
				// on a 10-symbol reel reads index 0.
				char ch1 = reelSet.symbolAt(0, (stops[0]+1) % reelSet.reelLength(0));
				char ch2 = reelSet.symbolAt(1, (stops[1]+1) % reelSet.reelLength(1));
				if (ch1 == 'N' || ch1 == 'M') {
					if (ch2 == 'N' || ch2 == 'M') {
						wildWin = true;
					} else {
						wildWin = false;
					}
				} else {
					wildWin = false;
				}
			} else {
				wildWin = false;
			}
			
			// The tile is placed from the skin's reel origin less 4 and less 7, and is tagged so
			// that later states can find it and remove it.
			if (wildWin) {
				int screenHeight =
					this.getGui().getSkin().getReelsY()-4;
				int screenWidth =
					this.getGui().getSkin().getReelsX()-7;
				ImageTile tile =
					new ImageTile(root,
							screenWidth, screenHeight,
							((FairyQueenScreen) this.getGui()).getLayerTexture(true));
				tile.setTag(GuiStateWinAnimations.goldTag);
				showWildLayer = true;
			} else {
				showWildLayer = false;
			}
			
		} else {
			
			// check whether the first two reels show only wild symbols
			ReelSet reelSet = this.getSlot().getReelSet();
			int[] stops = this.getSlot().getReelStops();
			showWildLayer = true;
			// The break exits only the row loop. The flag stays false, so scanning reel 1 cannot
			// reset it.
			for (int index = 0; index < 2; index++) {
				for (int row = 0; row < 3; row++) {
					char ch = reelSet.symbolAt(index, (stops[index]+row) % reelSet.reelLength(index));
					if (ch != 'M' && ch != 'm' &&
						ch != 'N' && ch != 'n') {
						showWildLayer = false;
						break;
					}
				}
			}

		}
		
		// switch out the current result for the one on the gold layer
		ReelSet reelSet = this.getSlot().getReelSet();
		int[] stops = this.getSlot().getReelStops();
		
		// if we're on the wild layer, swap the reel symbols
		if (showWildLayer) {
			
			// build the symbols for the gold layer
			char[][] symbols = new char[5][];
			symbols[0] = reelSet.getReelSymbols(0);
			symbols[1] = reelSet.getReelSymbols(1);
			// Index 1 of each of the first two strips becomes the real middle symbol, which the
			// grid shows in its middle row once the stops are set to 0.
			symbols[0][1] = reelSet.symbolAt(0, (stops[0]+1) % reelSet.reelLength(0));
			symbols[1][1] = reelSet.symbolAt(1, (stops[1]+1) % reelSet.reelLength(1));
			
			// check what symbol is on the expanding wild
			char onWild = symbols[0][1];
			// A middle N on reel 0 is displayed as M, and M is passed to chooseSymbols.
			if (onWild == 'N') {
				symbols[0][1] = 'M';
				onWild = 'M';
			}
			
			// A '0' means no symbols have been chosen yet; otherwise the four stored symbols are
			// reused.
			if (GuiStateReelsStopping.symbolAt(0) == '0') {
				GuiStateReelsStopping.chooseSymbols(onWild,
						reelSet,
						stops); // get symbols that would be displayed
			}
			symbols[0][0] = GuiStateReelsStopping.symbolAt(0);
			symbols[0][2] = GuiStateReelsStopping.symbolAt(1);
			symbols[1][0] = GuiStateReelsStopping.symbolAt(2);
			symbols[1][2] = GuiStateReelsStopping.symbolAt(3);

			for (int i=2; i<5; i++) {
				symbols[i] = reelSet.getReelSymbols(i);
			}
			
			ReelSet goldReelSet = new ReelSet(symbols);
			// Writes 0 into the array returned by getReelStops for reels 0 and 1 only, so those
			// reels show rows 0 to 2 of the rebuilt strips.
			stops[0] = 0;
			stops[1] = 0;
			ReelGrid rg =
				(ReelGrid) this.getGui().getComponents()
					.findById(GameView.componentIdCounters);
			rg.spin(stops, goldReelSet, this.getGui().getGameState().getPositions());
		}
		
		SpinState2 state = this.getGui().getGameState();
		AbstractLineContainer alc = (AbstractLineContainer)
			this.getGui().getComponents().findById(GameView.componentIdWinLabel);
		// All line symbols are hidden first, then indices 0 to lineCount-1 are shown again.
		// Example: with 10 lines, entries 10 and above stay hidden.
		alc.setAllSymbolsVisible(false);
		for (int index = 0; index < state.getLineCount(); index++) {
			alc.setSymbolVisible(index, true);
		}
		// Runs only when there are active symbols and the reels have stopped. A normal result
		// starts the counter animation, while the wild layer instead hands the expanding symbols
		// to FairyQueenScreen.
		if (state.getActiveSymbolCount() > 0
				&& !this.getGui().getReelController().isRunning()) {
			
			if (!showWildLayer) {
				this.getGui().updateCounters();
				this.getGui().setAnimating(true);
			} else {
				FairyQueenScreen.replaceExpandingSymbols(this.getGui(), true);		
			}
		}
		this.getGui().refreshDisplay();
		this.updateConsoleText(this.getGui());
		this.updateSpinControls(this.getGui());
		
		((FairyQueenScreen) this.getGui()).highlightReelSymbols(
				this.getGui(),
				false);
		
		this.getGui().updateMeter();
		// Ends by posting the state event; this override never calls the base onSlotEvent.
		this.postStateEvent();
	}
}
