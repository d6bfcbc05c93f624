/*
 * Gamble-decision state that, before handing the event to its base class, clears any earlier gold
 * layer and decides whether to show the wild layer. When there are line wins that are not all
 * winning, the layer appears if the middle symbols of reels 0 and 1 are both N or M, and a gold
 * tile is added. Otherwise it appears if the three visible rows of those two reels hold only M, m,
 * N or n. When the layer is shown, the reel grid is re-spun onto a rebuilt reel set whose first
 * two reels carry the wild result.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.DecideGambleState;

public class ExpandedWildSpinState extends DecideGambleState {

	public ExpandedWildSpinState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onSlotEvent(SlotEvent se) {

		// if there are expanding wilds and win is a wildwin
		boolean showWildLayer;
		
		Container root =
			(Container) this.getGui().getComponents().findById(
					FairyQueenSlotApplet.showMaxWinDialog());
		// Removing the old tagged tile first keeps the new tile from being stacked on one left by
		// an earlier event.
		if (root.findById(GuiStateWinAnimations.goldTag) != null) {
			root.findById(GuiStateWinAnimations.goldTag).removeFromParent();
		}

		boolean wildWin = true;
		if (this.getSlot().getAccumulator().hasLines()
				&& !this.getSlot().getAccumulator().isAllWinning()) {
			
			ReelSet reelSet = this.getSlot().getReelSet();
			int[] stops = this.getSlot().getReelStops();
			if (reelSet != null && stops != null) {
				// (stop+1) modulo the reel length gives the middle visible row. Example: stop 19
				// on a 20-symbol reel wraps to index 0.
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
			if (wildWin) {
				// The two numbers passed to the tile come from the skin's reel origin, less 4 and
				// less 7. The goldTag lets this state and later states find the tile and remove
				// it.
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
			for (int index = 0; index < 2; index++) {
				// The break leaves only the row loop. The flag is already false at that point, so
				// checking reel 1 afterwards cannot set it back to true.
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
			// Reels 0 and 1 start from their full symbol strips, and index 1 is then set to the
			// middle visible symbol. Because their stops are set to 0 below, the grid shows that
			// symbol in its middle row.
			symbols[0] = reelSet.getReelSymbols(0);
			symbols[1] = reelSet.getReelSymbols(1);
			symbols[0][1] = reelSet.symbolAt(0, (stops[0]+1) % reelSet.reelLength(0));
			symbols[1][1] = reelSet.symbolAt(1, (stops[1]+1) % reelSet.reelLength(1));
			
			// check what symbol is on the expanding wild
			char onWild = symbols[0][1];
			// An N in the middle of reel 0 is shown as M, and M is what chooseSymbols receives.
			// Reel 1 keeps its own middle symbol.
			if (onWild == 'N') {
				symbols[0][1] = 'M';
				onWild = 'M';
			}
			
			// A '0' in the first slot means no symbols have been chosen yet. In that case
			// chooseSymbols runs once, and later events reuse the four stored symbols while that
			// slot stays non-'0'.
			if (GuiStateReelsStopping.symbolAt(0) == '0') {
				GuiStateReelsStopping.chooseSymbols(onWild,
						this.getSlot().getReelSet(),
						stops); // get symbols that would be displayed
			}
			// The four chosen symbols fill the rows above and below the middle of reels 0 and 1,
			// in this order: reel 0 top, reel 0 bottom, reel 1 top, reel 1 bottom.
			symbols[0][0] = GuiStateReelsStopping.symbolAt(0);
			symbols[0][2] = GuiStateReelsStopping.symbolAt(1);
			symbols[1][0] = GuiStateReelsStopping.symbolAt(2);
			symbols[1][2] = GuiStateReelsStopping.symbolAt(3);

			for (int i=2; i<5; i++) {
				symbols[i] = reelSet.getReelSymbols(i);
			}
			
			ReelSet goldReelSet = new ReelSet(symbols);
			// Writes 0 into the array returned by getReelStops, so reels 0 and 1 show indices 0 to
			// 2 of the rebuilt strips. Reels 2 to 4 keep their real stops.
			stops[0] = 0;
			stops[1] = 0;
			ReelGrid rg =
				(ReelGrid) this.getGui().getComponents()
					.findById(GameView.componentIdCounters);
			rg.spin(stops, goldReelSet, this.getGui().getGameState().getPositions());
			
		}
		// The base handling runs last, after the tile and any re-spin are in place.
		super.onSlotEvent(se);
	}

	
	
}
