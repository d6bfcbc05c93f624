/*
 * Presents Gorilla wins with symbol 'P' in place of 'G'. Before handing wins to WinSwitcher, it
 * swaps each payline win on 'G' for one on 'P'. If any win changed, it also passes a copied reel
 * set in which every 'G' cell is turned into 'P'.
 */
package com.rennonex.slot.client.gorilla.screen.reels;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.winpresentation.WinPresenterFactory;
import com.rennonex.slot.client.gui.winpresentation.WinSwitcher;
import com.rennonex.ui.widget.TimedTaskQueue;

public class GorillaReels extends WinSwitcher {

	public GorillaReels(TimedTaskQueue display, ReelGeometry layout,
			CellPositions[] cellPositions, AbstractGrid grid,
			WinPresenterFactory factory) {
		super(display, layout, cellPositions, grid, factory);
	}
	
	@Override
	public void startWins(ReelPattern[] pps, int[] reelPos, ReelSet rs,
			boolean skipWins) {
		/*
		 * Replace the symbol 'G' with 'P' in the payline wins
		 */
		if (!skipWins && pps != null) {
			boolean newReelSetCreated = false;
			for (int i = 0; i < pps.length; i++) {
				// Only PaylineWin entries are rewritten, and other pattern kinds keep 'G'; the
				// replacement is stored back into the caller's array.
				if ((pps[i] instanceof PaylineWin) && pps[i].symbol == 'G') {
					PaylineWin pw_1 = (PaylineWin) pps[i];
					pps[i] = pw_1.withSymbol('P');
					newReelSetCreated = true;
				}
			}
			// If no win changed, or the reel set is null, control falls through to the base call
			// with the original reels.
			if (newReelSetCreated && rs != null) {
				int reelCount = rs.reelCount();
				// Strips may differ in length, so each row is sized by its own reelLength; for
				// example, a strip A G B becomes A P B.
				char[][] newReelSet = new char[reelCount][];
				/*
				 * Copy the reel strips with 'G' replaced by 'P'
				 */
				for (int i = 0; i < reelCount; i++) {
					int reelLength = rs.reelLength(i);
					newReelSet[i] = new char[reelLength];
					char[] originalStripe = rs.getReelSymbols(i);
					for (int j = 0; j < reelLength; j++) {
						char original = originalStripe[j];
						if (original == 'G') {
							newReelSet[i][j] = 'P';
						} else {
							newReelSet[i][j] = original;
						}
					}
				}
				super.startWins(pps, reelPos, new ReelSet(newReelSet), skipWins);
				// Returning here keeps the base startWins from running a second time.
				return;
			}
		} 
		super.startWins(pps, reelPos, rs, skipWins);
	}
}
