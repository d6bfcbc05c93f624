package com.rennonex.slot.client;

import com.rennonex.core.log.Check;

/**
 * Win statistics of a spin state.
 */
public final class WinStats {
	private char[] symbols;
	private int hitCount;
	private double ratio;
	private int remaining;
	private int streak;
	private int lineCount;
	private int betCount;
	private int winCount;
	private int spinsTotal;

	/**
	 * @return the amount left after subtracting the bet count times the
	 *         intervals.
	 */
	public final double remainderAfter(double betAmount, int intervals) {
		// Example: amount 100, bet count 30 and 3 intervals leave 10. A negative result is only
		// reported through Check.check and still returned.
		final double ret = betAmount - betCount * intervals;
		Check.check(ret >= 0, "Remainder negative");
		return ret;
	}

	public int getHitCount() {
		return hitCount;
	}

	void setSymbols(char[] symbols2) {
		this.symbols = symbols2;
	}

	void setRatio(double ratio) {
		this.ratio = ratio;
	}

	void setHitCount(int i) {
		hitCount = i;
	}

	public double getRatio() {
		return this.ratio;
	}

	/**
	 * @return how many times the bet count fits into the given percentage
	 *         (spinsTotal) of the amount; 0 if the bet count is not positive.
	 */
	public final int countIntervals(double amount) {
		int zf = 0;
		if (betCount > 0) {
			// Example: amount 200 at spinsTotal 50 gives 100; with a bet count of 30 the loop
			// counts 3.
			double amount2 = 1.0 * amount * spinsTotal / 100;
			for (; amount2 >= betCount; amount2 -= betCount)
				zf++;
		}
		return zf;
	}

	void setStreak(int streak) {
		this.streak = streak;
	}

	public int getStreak() {
		return streak;
	}

	void setRemaining(int i) {
		remaining = i;
	}

	public int getRemaining() {
		return remaining;
	}

	void setSpinsTotal(int sum) {
		this.spinsTotal = sum;
	}

	void setLineCount(int lines2) {

		this.lineCount = lines2;
	}

	public char[] getSymbols() {
		return symbols;
	}

	public int getLineCount() {
		return lineCount;
	}

	void setBetCount(int betCount) {
		this.betCount = betCount;

	}

	public int getBetCount() {
		return betCount;

	}

	void setWinCount(int winCount2) {
		this.winCount = winCount2;

	}

	public int getWinCount() {
		return winCount;
	}

	/**
	 * @return the tier of the bet count relative to the line count.
	 */
	public String getTier() {
		// Example: 5 lines make 500 or more GG, 50 or more MG, else SG. Zero lines make any
		// non-negative count GG.
		return betCount >= lineCount * 100 ? "GG"
				: betCount >= lineCount * 10 ? "MG" : "SG";
	}
}
