/*
 * Holds the Mayan Moons spin helpers: per-cell hit grids built from the first label string,
 * counting and filtering of 'X' symbols in a window array, and a reel set with visible moon
 * symbols swapped while the moons-transformed flag is set. The grids must be sized with initGrids
 * before updateGrids or isCurrentHit report anything, and clearGrids resets them to null. The
 * flags are set by the free-game states and read back through their getters.
 */
package com.rennonex.slot.client.mayanmoons;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.gui.ReelGeometry;

public class MayanMoonsSlotLogic extends SpinState2 {

	/**
	 * Last hit state per cell, indexed [row][col] with row equal to the label index divided by
	 * step; null until initGrids.
	 */
	boolean[][] currentGrid;

	/**
	 * Marks the cells whose hit state flipped in the latest updateGrids call.
	 */
	boolean[][] changedGrid;

	boolean moonsTransformed = false;

	boolean allowBonus = true;

	boolean allowRetrigger = true;

	public MayanMoonsSlotLogic(SlotContext context) {
		super(context);
	}

	public ReelPattern findMoonSymbol () {
		for (int i = 0; i < getWinArray().length; i++) {
			// Returns the first win whose symbol is 'M'; 'N' entries are not matched, and null
			// means no such win.
			if (getWinArray()[i].symbol == 'M') { return getWinArray()[i]; }
		}
		return null;
	}

	public boolean[][] getChangedGrid () {
		return changedGrid;
	}

	public void clearGrids () {
		currentGrid = null;
		changedGrid = null;

	}

	public boolean isMoonsTransformed () {
		return moonsTransformed;
	}

	public boolean isAllowBonus () {
		return allowBonus;
	}

	public boolean isAllowRetrigger () {
		return allowRetrigger;
	}

	public boolean isFreeSpinsWon () {
		// Requires exactly the trigger count: with the default 15, 15 active lines win and 14 or
		// 16 do not.
		return getAccumulator().hasActiveLines() && getAccumulator().getActiveLines() == MayanMoonsClient.freeSpinTrigger;
	}

	public void initGrids (ReelGeometry geometry) {
		clearGrids();
		currentGrid = new boolean[geometry.count][geometry.step];
		changedGrid = new boolean[geometry.count][geometry.step];

		if (getExtraPaylines() != null) {
			String label = getLabelAt(0);
			for (int i = 0; i < label.length(); i++) {
				// Label characters map row-major: with step 3, index 7 lands on row 2, column 1.
				int row = (int)Math.floor(i / geometry.step);
				int col = i % geometry.step;
				currentGrid[row][col] = false;
				changedGrid[row][col] = false;
			}
		}
	}

	public boolean isCurrentHit (int row, int col) {
		// Reads false before initGrids or after clearGrids instead of failing.
		return currentGrid == null ? false : currentGrid[row][col];
	}

	public boolean isHitCell (ReelGeometry geometry, int row, int col) {
		if (getExtraPaylines() != null) {
			String label = getLabelAt(0);
			for (int i = 0; i < label.length(); i++) {
				int r = (int)Math.floor(i / geometry.step);
				int c = i % geometry.step;
				if (r == row && c == col) { return label.charAt(i) == 'O'; }
			}
		}
		return false;
	}

	public ReelPattern[] filterXSymbols (ReelPattern[] windows) {
		// A first counting pass sizes the result exactly, input order is kept, and an input with
		// no 'X' yields an empty array.
		ReelPattern[] sorterArray = new ReelPattern[countXSymbols(windows)];
		int index = 0;
		for (int i = 0; i < windows.length; i++) {
			if (windows[i].symbol == 'X') {
				sorterArray[index] = windows[i];
				index++;
			}
		}
		return sorterArray;
	}

	public int countXSymbols (ReelPattern[] windows) {
		int amount = 0;
		for (int i = 0; i < windows.length; i++) {
			if (windows[i].symbol == 'X') {
				amount++;
			}
		}
		return amount;
	}

	public void updateGrids (ReelGeometry geometry) {
		if (getExtraPaylines() != null && currentGrid != null) {
			String label = getLabelAt(0);
			for (int i = 0; i < label.length(); i++) {
				boolean hit = label.charAt(i) == 'O';
				int row = (int)Math.floor(i / geometry.step);
				int col = i % geometry.step;
				// A cell is marked changed only when its 'O' state differs from the previous call;
				// for example, false followed by 'O' gives changed true and current true, and a
				// second identical label clears changed again.
				changedGrid[row][col] = currentGrid[row][col] != hit;
				currentGrid[row][col] = hit;

			}
		}
	}

	public boolean hasXSymbols (ReelPattern[] windows) {
		return countXSymbols(windows) > 0;
	}

	public void setMoonsTransformed (boolean moonsTransformed) {
		this.moonsTransformed = moonsTransformed;
	}

	public void setAllowBonus (boolean allowBonus) {
		this.allowBonus = allowBonus;
	}

	public void setAllowRetrigger (boolean allowRetrigger) {
		this.allowRetrigger = allowRetrigger;
	}

	@Override
	public ReelSet getReelSet () {

		ReelSet set = super.getReelSet();

		if (isMoonsTransformed()) {

			char[][] dest = new char[set.reelCount()][];
			for (int i = 0; i < dest.length; i++) {
				dest[i] = set.getReelSymbols(i);
			}

			// visible moon symbols ('M', 'N') are replaced by 'R' while transformed
			for (int i = 0; i < getReelSetup().getReelCount(); i++) {
				for (int j = 0; j < getReelSetup().getColumnCount(); j++) {
					// Only the visible window starting at each stop is rewritten, wrapping around
					// the reel: stop 10 and offset 3 on a reel of length 12 give place 1.
					int place = (getReelStops()[i] + j) % set.reelLength(i);

					char symbol = set.symbolAt(i, place);

					if (symbol == 'M' || symbol == 'N') {
						dest[i][place] = 'R';
					}
				}
			}

			set = new ReelSet(dest);
		}

		return set;
	}
}
