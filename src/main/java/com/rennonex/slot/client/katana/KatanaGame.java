/*
 * Spin state for this game that can show wild reels. When a winning result has line wins and wilds
 * are enabled, getReelSet returns a copy of the configured reel set. In that copy, three
 * consecutive positions from each marked reel's stop are overwritten. The stopping state switches
 * wildEnabled off and back on, so the plain reels show while the reels come to rest.
 */
package com.rennonex.slot.client.katana;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.katana.reels.ReelPatterns;

public class KatanaGame extends SpinState2 {
	
	boolean wildEnabled = true;

	public KatanaGame(SlotContext context) {
		super(context);
	}
	
	public boolean isWildEnabled() {
		return wildEnabled;
	}
	
	/**
	 * Adds wild symbols to reel set if necessary
	 */
	ReelSet addWildSymbols(ReelSet reels) {
		// Every reel is copied first so the configured set is left untouched. The three written
		// indices then go through ReelPatterns.wrap with the reel index.
		boolean[] scatterReels = ReelPatterns.scatterReels(reels, getReelStops(), getWinArray());
		char[][] newReels = new char[reels.reelCount()][];
		for (int i = 0; i < newReels.length; i++) {
			newReels[i] = new char[reels.reelLength(i)];
			System.arraycopy(reels.getReelSymbols(i), 0, newReels[i], 0, reels.reelLength(i));
		}
		for (int i = 0; i < reels.reelCount(); i++) {
			if (scatterReels[i]) {
				int stop = getReelStops()[i];
				newReels[i][ReelPatterns.wrap(stop, reels, i)] = 'U';
				newReels[i][ReelPatterns.wrap(stop+1, reels, i)] = 'M';
				newReels[i][ReelPatterns.wrap(stop+2, reels, i)] = 'V';
			}
		}
		return new ReelSet(newReels);

	}
	
	public void setWildEnabled(boolean wildEnabled) {
		this.wildEnabled = wildEnabled;
	}

	@Override
	public ReelSet getReelSet() {
		ReelSet reelSet = getReelSetup().getReel(getVariantIndex());
		// Wilds are added only when the result is not purely losing, has line wins and wildEnabled
		// is true. Otherwise the configured set for the variant is returned as is.
		if (!getAccumulator().isOnlyLosing() && getAccumulator().hasLines() && wildEnabled)
			reelSet = addWildSymbols(reelSet);
		return reelSet;
	}



}
