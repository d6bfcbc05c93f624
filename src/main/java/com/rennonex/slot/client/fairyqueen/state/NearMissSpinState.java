/*
 * Collect-win state that turns off reel symbol highlighting and refreshes the gold-layer tile by
 * the same middle-row rule as the other states. It then either posts the state event directly when
 * the total payout is 0, or passes the event to the base collect handling.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.CollectWinState;

public class NearMissSpinState extends CollectWinState {

	public NearMissSpinState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onSlotEvent(SlotEvent se) {
		
		((FairyQueenScreen) this.getGui()).highlightReelSymbols(
				this.getGui(),
				false);
		
		Container root = null;
		// This container lookup is null-checked. Without the container no tile is removed or
		// added, but the payout check below still runs.
		if (this.getGui().getComponents().findById(FairyQueenSlotApplet.showMaxWinDialog()) != null) {
			root = (Container) this.getGui().getComponents().findById(
					FairyQueenSlotApplet.showMaxWinDialog());
			if (root.findById(GuiStateWinAnimations.goldTag) != null) {
				root.findById(GuiStateWinAnimations.goldTag).removeFromParent();
			}
		}

		// if there are expanding wilds and win is a wildwin
		boolean wildWin;
		if (root != null && this.getSlot().getAccumulator().hasLines()
				&& !this.getSlot().getAccumulator().isAllWinning()) {
			ReelSet reelSet = this.getSlot().getReelSet();
			int[] stops = this.getSlot().getReelStops();
			if (reelSet != null && stops != null) {
				// Reads the middle row of each of the first two reels, wrapped by reel length;
				// both symbols must be N or M for the tile to be added.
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
				int screenHeight =
					this.getGui().getSkin().getReelsY()-4;
				int screenWidth =
					this.getGui().getSkin().getReelsX()-7;
				ImageTile tile =
					new ImageTile(root,
							screenWidth, screenHeight,
							((FairyQueenScreen) this.getGui()).getLayerTexture(true));
				tile.setTag(GuiStateWinAnimations.goldTag);
			}

		}
		// A zero total payout skips the base collect step and moves straight on by posting the
		// state event.
		if (this.getGui().getGameState().getTotalPayout(true) == 0) {
			this.postStateEvent();
		} else {
			super.onSlotEvent(se);
		}
	}
}
