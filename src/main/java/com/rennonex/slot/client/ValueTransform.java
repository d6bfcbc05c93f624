/*
 * SpinState2 calls these hooks only while a transform is set. The transform and map methods change
 * stored values into shown ones, for example getMultiplier, getReelStops and getTotalBet. The
 * inverse methods serve getElapsed, getLineCount, getBetSteps and getExtraPaylines.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.StringArray;

/**
 * Transforms displayed values such as wins and coins, e.g. for scaling.
 * Every method returns its argument unchanged; override if needed.
 */
public abstract class ValueTransform {
	public double transformDouble(double mult) {
		return mult;
	}

	public int transformInt(int baseBet) {
		return baseBet;
	}

	public IntArray transformStops(IntArray stripOffsets2) {
		return stripOffsets2;
	}

	public StringArray transformLabels(StringArray labels2) {
		return labels2;
	}

	public ReelSet transformGrid(ReelSet rs) {
		return rs;
	}

	public SymbolSet transformSymbolSet(SymbolSet symbolSet2) {
		return symbolSet2;
	}

	public CellPositions transformPositions(CellPositions cellPositions) {
		return cellPositions;
	}

	public double inverseDouble(double total) {
		return total;
	}

	public int inverseInt(int modeValue) {
		return modeValue;
	}

	public IntArray inverseStops(IntArray ret) {
		return ret;
	}

	public StringArray inverseLabels(StringArray extraPaylines2) {
		return extraPaylines2;
	}

	public int mapReelCount(int altValue) {
		return altValue;
	}

	public int mapLineCount(int coinCount) {
		return coinCount;
	}

	/**
	 * SpinState2.getAdjustedCoins calls mapLineCount when this returns coinCount unchanged, so
	 * leaving it as is hands the coin adjustment to mapLineCount.
	 */
	public int mapCoinValue(int coinCount) {
		return coinCount;
	}

	public int mapCoins(int adjustedCoins) {
		return adjustedCoins;
	}

	public int mapIndex(int variantIndex) {
		return variantIndex;
	}
}
