package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.StringArray;
import com.rennonex.core2.IntParser;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Vector;

/**
 * State of a slot spin: bet settings, reel stops, wins and the cells hit by
 * the wins.
 */
public class SpinState2 {
	/**
	 * Accumulator for this spinstate
	 */
	private final SpinState accumulator;

	/**
	 * Extra wins added on top of the reel wins.
	 */
	private final ReelSettingsView extraWins;

	/**
	 * Strip configuration for this spinstate
	 */
	private final GameMode reelSetup;

	private final WinStats winStats;

	private int lastIndex;
	private int sequenceIndex;

	private boolean isLocked;

	private boolean stoppable;

	private boolean isFinished;

	private boolean paytableOpen;

	/**
	 * If true, bet steps are restricted so that the total over the lines is a
	 * multiple of 100.
	 */
	private boolean fastMode;

	/**
	 * Coin value.
	 */
	private int coinCount;

	/**
	 * Bet level.
	 */
	private int betLevel;

	/**
	 * Base value of bet
	 */
	private int baseBet;

	/**
	 * Current variant index.
	 */
	private int variantIndex;

	/**
	 * Engine balance at the start, subtracted from the current balance.
	 */
	private double startTime;

	private double multiplier;
	private boolean bonus;
	private boolean resultReady;

	/**
	 * Offsets the strips are stopped at.
	 */
	private IntArray stripOffsets;

	private IntArray extraValues;

	private StringArray extraPaylines;

	private StringArray labels;
	private SymbolSet symbolSet;

	private String label;
	private String gameId;

	/**
	 * Per variant, a map from symbol to replacement symbol.
	 */
	private Vector symbolMaps;

	private CellPositions cachedPositions;

	/**
	 * Cached bet steps.
	 */
	private IntArray cachedStops;

	private SymbolSet cachedSymbolSet;

	private ReelSet cachedSymbolGrid;

	/**
	 * For skinning purposes.
	 */
	private ValueTransform transform;

	private final SlotContext reelEngine;

	public SpinState2(SlotContext reelEngine) {
		this.reelEngine = reelEngine;
		this.accumulator = new SpinState();
		this.extraWins = new ReelSettingsView();
		this.reelSetup = new GameMode(reelEngine);
		this.winStats = new WinStats();

		isFinished = false;
		stoppable = true;
		startTime = 0;
		lastIndex = -1;
		fastMode = false;
	}

	/**
	 * Gets the symbol set with the current variant's symbol map applied.
	 *
	 * @return the mapped symbol set, or null if there is no map for the variant
	 */
	private SymbolSet resolveSymbolSet() {
		// Returns null when no map was ever set or the current variant has none;
		// getActiveSymbolSet then falls back to the plain set.
		if (symbolMaps == null || symbolMaps.size() <= variantIndex
				|| symbolMaps.elementAt(variantIndex) == null)
			return null;
		// The mapped set is built once per variant and reset by setSymbolSet and setVariantIndex.
		if (cachedSymbolSet == null) {
			Hashtable map = (Hashtable) symbolMaps.elementAt(variantIndex);
			ReelPattern[] rp = new ReelPattern[symbolSet.size()];
			for (int i = 0; i < rp.length; ++i) {
				ReelPattern r = symbolSet.get(i);
				String s = (String) map.get(IntParser.valueOf(r.symbol));
				if (s != null) {
					// Only the first char of the replacement is used; setSymbolMapping stores
					// one-char strings.
					rp[i] = r.withSymbol(s.charAt(0));
				} else {
					rp[i] = r;
				}
			}
			cachedSymbolSet = new SymbolSet(rp);
		}
		return cachedSymbolSet;
	}

	/**
	 * Greatest common divisor by subtraction.
	 *
	 * @param width
	 *            first operand.
	 * @param height2
	 *            second operand.
	 * @return gcd, or the second operand if the first is 0
	 */
	private int gcd(int width, int height2) {
		// With a zero first operand the second is returned, and gcd(100, 0) yields 100. Example:
		// gcd(100, 20) subtracts 20 four times down to 20, then zeroes the second operand and
		// returns 20.
		if (width == 0)
			return height2;
		int width2 = height2;
		while (width2 != 0)
			if (width > width2)
				width -= width2;
			else
				width2 -= width;
		return width;
	}

	/**
	 * @return the allowed coin values for the current bet level.
	 */
	public final int[] getBetSteps() {
		// Without display stops or with a zero coin count the only step is the current adjusted
		// coin value, and the cached list is dropped.
		if ((reelSetup.getDisplayStops() == null) || coinCount == 0) {
			cachedStops = null;
			return new int[] { getAdjustedCoins() };
		}

		IntArray ret;
		if (cachedStops == null) {
			// keep the stakes whose total bet lies within the engine's limits
			int cellCount = getSymbolCount();
			int bet = reelEngine.getBetLevel();
			int amount = reelEngine.getLineCount();

			IntArray stakesToFilter = reelSetup.getDisplayStops();

			// The stops must be ascending: steg2 ends at the last stake below the minimum, and the
			// scan stops at the first stake above the maximum. Example: stops [1, 2, 5, 10, 20],
			// symbol count 10, bounds 20 and 100 give [2, 5, 10].
			int steg2 = -1;
			int filteredLength = 0;
			for (int i = 0; i < stakesToFilter.size(); i++)
				if (stakesToFilter.get(i) * cellCount >= amount) {
					if (stakesToFilter.get(i) * cellCount <= bet)
						filteredLength++;
					else
						break;
				} else
					steg2 = i;
			int[] intStakes = new int[filteredLength];

			for (int i = 0; i < intStakes.length; i++)
				intStakes[i] = stakesToFilter.get(steg2 + 1 + i);

			int[] coinDividedStakes;

			// A stake must be a multiple of 100 / gcd(100, lines) so that stake times lines is a
			// multiple of 100. Example: 20 lines give gcd 20, so only multiples of 5 stay (5 * 20
			// = 100). Zero lines give a divisor of 1 and keep every stake.
			if (fastMode) {
				// stake * lines must be a multiple of 100
				int gcd = gcd(100, reelSetup.getModeValue(betLevel));
				gcd = 100 / gcd;
				int filteredLength2 = 0;
				for (int i = 0; i < intStakes.length; i++)
					if ((intStakes[i] % gcd == 0))
						filteredLength2++;

				int[] intStakes2 = new int[filteredLength2];
				int c = 0;
				for (int i = 0; i < intStakes.length; i++)
					if ((intStakes[i] % gcd == 0))
						intStakes2[c++] = intStakes[i];

				coinDividedStakes = intStakes2;
			} else
				coinDividedStakes = intStakes;

			ret = new IntArray(coinDividedStakes);

		} else
			ret = cachedStops;

		// The transform is applied after the cached list is read, so the cache holds untransformed
		// steps.
		if (transform != null)
			ret = transform.inverseStops(ret);

		// The array is empty when no stake lies within the bounds.
		return ret.toArray();
	}

	/**
	 *
	 * @return the accumulator of this spin state.
	 */
	/** The last gamble choice bound to the gamble screen (GuiStateGambleScreenOpen); GAMBLE until one is made. */
	private com.rennonex.slot.client.event.SlotEvent gambleData = new com.rennonex.slot.client.event.SlotEvent(com.rennonex.slot.client.event.SlotEvent.GAMBLE);

	public final com.rennonex.slot.client.event.SlotEvent getGambleData() {
		return gambleData;
	}

	public final void setGambleData(com.rennonex.slot.client.event.SlotEvent gambleData) {
		this.gambleData = gambleData;
	}

	/** Inferred: the WinStats tier as a number for the gamble screen (SG 0, MG 1, GG 2). */
	public final int getTier() {
		String tier = winStats.getTier();
		return "GG".equals(tier) ? 2 : "MG".equals(tier) ? 1 : 0;
	}

	/** The state of the spin in progress (the same object as getAccumulator). */
	public final SpinState getCurrentSpin() {
		return accumulator;
	}

	public final SpinState getAccumulator() {
		return accumulator;
	}

	/**
	 *
	 * @return the extra wins.
	 */
	public final ReelSettingsView getExtraWins() {
		return extraWins;
	}

	public final SlotContext getReelEngine() {
		return reelEngine;
	}

	/**
	 * Gets view of stats.
	 */
	public final WinStats getWinStats() {
		return winStats;
	}

	public final boolean isResultReady() {
		return resultReady;
	}

	/**
	 * @return latest index, -1 if none was set.
	 */
	public int getLastIndex() {
		return lastIndex;
	}

	/**
	 * Engine hint on where in a longer spin sequence we are
	 */
	public int getSequenceIndex() {
		return sequenceIndex;
	}

	public final boolean isFinished() {
		return isFinished;
	}

	public final boolean isPaytableOpen() {
		return paytableOpen;
	}

	public final void setPaytableOpen(boolean open) {
		paytableOpen = open;
	}

	/**
	 * @return the engine balance minus the start balance.
	 */
	public final double getElapsed() {
		// startTime holds a balance, so this is the change in engine balance since the start.
		final double total = reelEngine.getWinAmount() - startTime;
		if (transform != null)
			return transform.inverseDouble(total);
		return total;
	}

	/**
	 * @return the limit of the setup, or Double.MAX_VALUE if there is none.
	 */
	public final double getTimeLimit() {
		// A non-finite setup, or ways equal to Integer.MAX_VALUE, means no limit. A non-negative
		// line value wins over ways; otherwise ways times total bet is used, e.g. 3 ways at a
		// total bet of 50 give 150.
		if (!reelSetup.isFinite())
			return Double.MAX_VALUE;

		final int ways = reelSetup.getWays();
		final boolean fixed = (ways != Integer.MAX_VALUE);
		if (fixed) {
			return reelSetup.getLines() >= 0 ? (double) reelSetup.getLines()
					: (double) ways * getTotalBet();
		}
		return Double.MAX_VALUE;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public boolean isStoppable() {
		return stoppable;
	}

	/**
	 * @return number of extra paylines plus one, or 0 if there are none.
	 */
	public int getExtraPaylineCount() {
		// The extra one is index 0 of getPaylineLabel, which reports the count.
		return extraPaylines == null ? 0 : extraPaylines.size() + 1;
	}

	/**
	 * @return the extra paylines.
	 */
	public StringArray getExtraPaylines() {
		if (transform != null)
			return transform.inverseLabels(extraPaylines);
		return extraPaylines;
	}

	/**
	 * 
	 * @return a number derived from the strip offsets.
	 */
	public final int computeSeed() {
		// Each offset shifts the value one decimal place, and the modulo keeps it below 10^8 so s
		// * 10 plus an offset fits an int. Example: offsets [3, 12] give 5, 53, 542; offsets above
		// 9 overlap digits.
		int s = 5;
		for (int i = 0; i < stripOffsets.size(); ++i)
			s = (s * 10 + stripOffsets.get(i)) % 100000000;
		return s;
	}

	/**
	 * @return if fast mode is used (restricts the bet steps).
	 */
	public boolean isFastMode() {
		return fastMode;
	}

	public final GameMode getReelSetup() {
		return reelSetup;
	}

	/**
	 *
	 * @param mult
	 *            multiplier for this spinstate.
	 */
	void setMultiplier(double mult) {
		multiplier = mult;
	}

	void setBaseBet(int baseBet) {
		this.baseBet = baseBet;
	}

	/**
	 * The vector grows with null slots up to the variant index; a second mapping for the same
	 * symbol replaces the first. Cached mapped sets and grids are not reset here.
	 */
	public void setSymbolMapping(int variantIndex, char s, char s2) {
		if (symbolMaps == null)
			symbolMaps = new Vector();
		if (symbolMaps.size() <= variantIndex)
			symbolMaps.setSize(variantIndex + 1);
		Hashtable h = (Hashtable) symbolMaps.get(variantIndex);
		if (h == null)
			symbolMaps.setElementAt(h = new Hashtable(), variantIndex);
		h.put(IntParser.valueOf(s), IntParser.valueOf(s2));
	}

	void setStripOffsets(IntArray res) {
		this.stripOffsets = res;
	}

	/**
	 * Set or clear labels. The list is stored directly.
	 */
	void setLabels(StringArray labels) {
		this.labels = labels;
	}

	/**
	 * @param valueTransform
	 *            skins transformer
	 */
	public final void setTransform(ValueTransform valueTransform) {
		// Cached positions are dropped, and while a transform is set they are recomputed on every
		// call.
		this.cachedPositions = null;
		this.transform = valueTransform;
	}

	/**
	 * @param symbolSet
	 *            the real symbolset from an engine
	 */
	void setSymbolSet(SymbolSet symbolSet) {
		this.symbolSet = symbolSet;
		int sum = 0;
		// The accumulator's active lines (free games won by this spin) become the sum of free spins over the set.
		sum = sumWeights(symbolSet);
		accumulator.setActiveLines(sum);
		this.cachedPositions = null;
		this.cachedSymbolSet = null;
	}

	public final void setLabel(String s) {
		this.label = s;
	}

	void setBonus(boolean sb) {
		bonus = sb;
	}

	/**
	 * Sums the cash of all wins, optionally with the extra wins.
	 */
	public final double getTotalPayout(boolean withPicks) {
		double sum = 0;
		SymbolSet arr = getActiveSymbolSet();
		for (int i = 0; i < arr.size(); ++i)
			sum += arr.get(i).cash;
		if (withPicks)
			for (int i = 0; i < extraWins.getPrimaryDoubleCount(); ++i)
				sum += extraWins.getPrimaryDoubleAt(i);
		return sum;
	}

	public final int getBet() {
		if (transform != null)
			return transform.transformInt(baseBet);
		return baseBet;
	}

	/**
	 * @param v2
	 *            start balance.
	 */
	void setStartTime(double v2) {
		startTime = v2;
	}

	/**
	 * @param bl
	 *            bet level, based on reelsetup.
	 */
	void setBetLevel(int bl) {
		// The cached steps are dropped only when the level actually changes.
		if (betLevel != bl)
			cachedStops = null;
		this.betLevel = bl;
	}

	void setExtraValues(IntArray extraValues) {
		this.extraValues = extraValues;
	}

	void setExtraPaylines(StringArray paylines) {
		this.extraPaylines = paylines;
	}

	public final void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public final int getBetLevel() {
		return betLevel;
	}

	/**
	 * Sums the games of all wins, optionally with the extra wins.
	 */
	public final int getTotalHits(boolean mode) {
		SymbolSet arr = getActiveSymbolSet();
		int sum = 0;
		for (int i = 0; i < arr.size(); ++i) {
			sum += arr.get(i).games;
		}
		if (mode) {
			final IntArray sumExtra = extraWins.getPrimaryInts();
			for (int i = 0; i < sumExtra.size(); ++i) {
				sum += sumExtra.get(i);
			}
		}
		return sum;
	}

	void setCoinCount(int atrc) {
		this.coinCount = atrc;
	}

	/**
	 * Line count based on betlevel.
	 */
	public final int getLineCount() {
		if (transform != null)
			return transform.inverseInt(reelSetup.getModeValue(betLevel));
		return reelSetup.getModeValue(betLevel);
	}

	void setResultReady(boolean resultReady) {
		this.resultReady = resultReady;
	}

	/**
	 *
	 * @param a
	 *            Set variant index (changes symbolset).
	 */
	void setVariantIndex(int a) {
		// All caches derived from the variant are dropped only on a real change.
		if (this.variantIndex != a) {
			cachedSymbolGrid = null;
			cachedSymbolSet = null;
			cachedPositions = null;
		}
		this.variantIndex = a;
	}

	/**
	 * Symbol count based on betlevel.
	 */
	public final int getSymbolCount() {
		if (transform != null)
			return transform.mapReelCount(reelSetup.getAltValue(betLevel));
		return reelSetup.getAltValue(betLevel);
	}

	public final void setFinished(boolean b) {
		this.isFinished = b;
	}

	void setLastIndex(int designeridx) {
		lastIndex = designeridx;
	}

	public final int getCoinCount() {
		if (transform != null)
			return transform.mapLineCount(coinCount);
		return coinCount;
	}

	/**
	 * @param i
	 *            sequence index.
	 */
	void setSequenceIndex(int i) {
		this.sequenceIndex = i;
	}

	void setLocked(boolean lockState) {
		isLocked = lockState;
	}

	/**
	 * @return coins adjusted by the transform.
	 */
	public final int getAdjustedCoins() {
		int ret;
		if (transform != null) {
			ret = transform.mapCoinValue(coinCount);
			// If the coin value mapping leaves the count unchanged, the line count mapping is
			// tried instead.
			if (ret == coinCount)
				ret = transform.mapLineCount(coinCount);
		} else
			ret = coinCount;
		return ret;
	}

	/**
	 *
	 * @param i
	 *            index 0 is number of paylines.
	 * @return payline label, or null if out of range.
	 */
	public String getPaylineLabel(int i) {
		// Index 0 gives the count as text; indices 1 to size map to entries 0 to size - 1.
		if (extraPaylines == null || extraPaylines.size() < i)
			return null;
		else if (i == 0)
			return "" + extraPaylines.size();
		else
			return extraPaylines.get(i - 1);
	}

	void setStoppable(boolean stoppable) {
		this.stoppable = stoppable;
	}

	/**
	 *
	 * @return coins times symbol count
	 */
	public final int getTotalBet() {
		// The transformed coins are mapped again here through mapCoins.
		final int a = getAdjustedCoins() * getSymbolCount();
		if (transform != null)
			return transform.mapCoins(a);
		return a;
	}

	void setFastMode(boolean fastMode) {
		this.fastMode = fastMode;
	}

	/**
	 * @param i
	 *            index among extra paylines
	 * @return label, or null if out of range
	 */
	public String getLabelAt(int i) {
		final StringArray labelSet = getExtraPaylines();
		// Zero-based, unlike getPaylineLabel, and read from the transformed list.
		return (labelSet != null && labelSet.size() > i ? labelSet.get(i)
				: null);
	}

	/**
	 * @return the highest bet step affordable with the elapsed balance, or
	 *         the lowest step if none is.
	 */
	public final int getFittingStop() {
		final int[] allowed = getBetSteps();
		// Takes the highest step if the balance covers it, else scans down, falling back to the
		// lowest. Example: steps [1, 2, 5], symbol count 10 and elapsed 30 give 2. Needs at least
		// one bet step.
		int result = allowed[allowed.length - 1];
		final int div = getSymbolCount();
		if (getElapsed() < result * div) {
			result = allowed[0];
			for (int i = allowed.length - 1; i >= 0; i--)
				if (getElapsed() >= allowed[i] * div) {
					result = allowed[i];
					break;
				}
		}

		return result;

	}

	/**
	 * @return true when the staked coins are at the highest allowed bet step (inferred from its
	 *         name and its one caller, queenofheartsdeluxe CherubsFlyingState).
	 */
	public final boolean computeMaxBet() {
		final int[] steps = getBetSteps();
		return getAdjustedCoins() >= steps[steps.length - 1];
	}

	public final int getMinBetStep() {
		// Needs at least one bet step.
		return getBetSteps()[0];
	}

	public final String getGameId() {
		return gameId;
	}

	/**
	 *
	 * @return true if the engine balance is below the setup's minimum.
	 */
	public boolean isBelowThreshold() {
		return reelEngine.getWinAmount() < reelSetup.getMinPayout();
	}

	public boolean isBelowBet() {
		return reelEngine.getWinAmount() < getTotalBet();
	}

	/**
	 * Sums the free spins of all patterns in the set.
	 */
	private static int sumWeights(SymbolSet toReturn) {
		int sum = 0;
		for (int i = 0; i < toReturn.size(); ++i) {
			sum += toReturn.get(i).freeSpins;
		}
		return sum;
	}

	public final boolean isBonus() {
		return bonus;
	}

	public final int getVariantIndex() {
		if (transform != null)
			return transform.mapIndex(variantIndex);
		return variantIndex;
	}

	/**
	 * @return the reels of the current variant, with the symbol map applied if
	 *         there is one.
	 */
	public ReelSet getReelSet() {
		// The mapped grid is built once per variant and returned without the transform.
		if (symbolMaps != null) {
			if (this.cachedSymbolGrid == null && symbolMaps.size() > variantIndex
					&& symbolMaps.elementAt(variantIndex) != null) {
				Hashtable map = (Hashtable) symbolMaps.elementAt(variantIndex);
				ReelSet rs = reelSetup.getReel(variantIndex);
				char[][] symbols = new char[rs.reelCount()][];
				for (int i = 0; i < rs.reelCount(); ++i)
					symbols[i] = new char[rs.reelLength(i)];
				for (int i = 0; i < rs.reelCount(); ++i)
					for (int j = 0; j < rs.reelLength(i); ++j) {
						char c = rs.symbolAt(i, j);
						String s = (String) map.get(IntParser.valueOf(c));
						if (s != null)
							symbols[i][j] = s.charAt(0);
						else
							symbols[i][j] = c;
					}
				cachedSymbolGrid = new ReelSet(symbols);
			}
			if (cachedSymbolGrid != null)
				return cachedSymbolGrid;
		}
		if (transform != null)
			return transform.transformGrid(reelSetup.getReel(variantIndex));
		return reelSetup.getReel(variantIndex);
	}

	/**
	 *
	 * @return stopoffsets in user space.
	 */
	public final int[] getReelStops() {
		if (this.transform != null)
			return transform.transformStops(stripOffsets).toArray();
		return stripOffsets.toArray();
	}

	/**
	 * @return the labels, or null if none are set.
	 */
	public final String[] getLabels() {
		StringArray labels2;
		if (transform != null)
			labels2 = transform.transformLabels(labels);
		else
			labels2 = labels;
		return labels2 == null ? null : labels2.toArray();

	}

	/**
	 * @return the values of the 'v' pairs (pharaohstomb: the respin indices), or null if none are set.
	 */
	public final int[] getRespinIndices() {
		return extraValues == null ? null : extraValues.toArray();
	}

	/**
	 * @return the free games still to play: total minus the current one (fields 1 and 2 of "f").
	 */
	public final int getSpinsLeft() {
		return accumulator.getTotalLines() - accumulator.getWinningLines();
	}

	/**
	 * @return a copy of the active wins.
	 */
	public final ReelPattern[] getWinArray() {
		final SymbolSet l = getActiveSymbolSet();
		return l.toArray();
	}

	public final SymbolSet getActiveSymbolSet() {
		SymbolSet set = resolveSymbolSet();
		if (set == null)
			if (transform != null)
				set = transform.transformSymbolSet(symbolSet);
			else
				set = symbolSet;
		return set;
	}

	public final int getActiveSymbolCount() {
		return this.getActiveSymbolSet().size();
	}

	public double getMultiplier() {
		if (transform != null)
			return transform.transformDouble(multiplier);
		return multiplier;
	}

	/**
	 * @return the cells hit by any win, each cell once.
	 */
	public final CellPositions getPositions() {
		// With a transform set, the cache is rebuilt on every call.
		if (cachedPositions == null || transform != null) {
			if (getActiveSymbolSet() == null
					|| getActiveSymbolSet().size() == 0) {
				cachedPositions = new CellPositions(new int[0], new int[0]);
			} else {
				final SymbolSet pat = resolveSymbolSet();
				final SymbolSet h = pat == null ? getActiveSymbolSet() : pat;

				// The first dimension is the column count; cells outside the
				// array are dropped.
				int[] sizes = new int[] { reelSetup.getColumnCount(),
						reelSetup.getRowCount() };
				// marks the cells already hit
				boolean[][] lst = (boolean[][]) Array.newInstance(
						boolean.class, sizes);
				int sz = 0;

				if (h != null && h.size() > 0) {

					// Each reel shows row-count symbols starting at its stop offset.
					final char[][] theResult = CellPositions.buildSymbolGrid(
							getReelStops(), getReelSet(), reelSetup.getRowCount());

					// Without cell positions in the setup no cell is marked and the result is
					// empty.
					if (reelSetup.getCellPositions() != null)
						for (int i = 0; i < h.size(); ++i) {
							final CellPositions ids = h.get(i).getWinPositions(
									theResult, reelSetup.getCellPositions());
							for (int j = 0; j < ids.size(); ++j) {
								int a = ids.getColumn(j);
								int b = ids.getRow(j);
								// Marking each cell once removes duplicates when wins share cells.
								if ((a < lst.length && b < lst[a].length)
										&& !lst[a][b]) {
									lst[a][b] = true;
									sz++;
								}
							}
						}
				}
				int[] hpos = new int[sz];
				int[] vpos = new int[sz];
				int z = 0;
				// Output is ordered by the first index, then the second.
				for (int i = 0; i < lst.length; i++)
					for (int j = 0; j < lst[i].length; j++)
						if (lst[i][j]) {
							hpos[z] = i;
							vpos[z] = j;
							z++;
						}

				cachedPositions = new CellPositions(hpos, vpos);
			}
		}

		if (this.transform != null)
			return transform.transformPositions(cachedPositions);
		return cachedPositions;
	}

	/**
	 * @return the cash of all wins with a non-zero multiplier.
	 */
	public final double getPayingTotal() {
		final SymbolSet l = this.getActiveSymbolSet();
		double h = 0;
		for (int i = 0; i < l.size(); i++)
			if (l.get(i).multiplier != 0)
				h += l.get(i).cash;
		return h;
	}

	public final boolean hasPayingWins() {
		return getPayingTotal() != 0;
	}

	public final int[] getAllowedBets() {
		return getBetSteps();
	}

}
