package com.rennonex.slot.client;

/**
 * Represents the content of one line in the payline information for the game
 */
public class PayLine {
    public final char symbol;
    public final int lineId;
    private final int length;
    private final double rate;
    private final boolean multiplied;
    private final WinStats winStats;
    private final double base;


    /**
     * The parameters map to differently named fields: count to length, payout to rate, games to
     * multiplied, and bonus to base.
     */
    public PayLine(char sl, int id, int count, double payout, boolean games, WinStats stats, double bonus) {
        symbol = sl;
        lineId = id;
        length = count;
        rate = payout;
        multiplied = games;
        winStats = stats;
        base = bonus;
    }


    /**
     * Compute the amount of this line: length times lineMultiplier times currencyFactor,
     * also times symbolCount if the line is multiplied.
     *
     * @param lineMultiplier The line multiplier.
     * @param symbolCount The symbol count, used if the line is multiplied.
     * @param currencyFactor The currency factor.
     * @return The amount; fractional amounts are possible.
     */
    public final double computeAmount(int lineMultiplier, int symbolCount, double currencyFactor) {
        // The cast comes first, so the whole product is computed in double and cannot overflow
        // int. Length 3, multiplier 2 and factor 1.0 give 6; if the line is multiplied with 5
        // symbols, the result is 30.
        double betAmount = (double) length * lineMultiplier * currencyFactor;
        if (multiplied) {
            betAmount *= symbolCount;
        }
        return betAmount;
    }


    /**
     * Passes the computed amount and the divisor to the win stats.
     *
     * @param lineMultiplier The line multiplier.
     * @param symbolCount The symbol count.
     * @param divisor The divisor.
     * @param currencyFactor The currency factor.
     * @return the result of the win stats.
     */
    public final double remainderAfter(int lineMultiplier, int symbolCount, int divisor, double currencyFactor) {
        double result = computeAmount(lineMultiplier, symbolCount, currencyFactor);
        // Requires non-null win stats, as do countIntervalsFor and getLabel.
        return winStats.remainderAfter(result, divisor);
    }


    public final int getLength() {
        return length;
    }


    public final double getRate() {
        return rate;
    }


    /**
     * Number of intervals of the computed amount, as given by the win stats.
     *
     * @param lineMultiplier The line multiplier.
     * @param symbolCount    The symbol count.
     * @param currencyFactor The currency factor.
     * @return the number of intervals
     */
    public final int countIntervalsFor(int lineMultiplier, int symbolCount, double currencyFactor) {
        double betAmount = computeAmount(lineMultiplier, symbolCount, currencyFactor);
        return winStats.countIntervals(betAmount);
    }


    public final boolean isMultiplied() {
        return multiplied;
    }


    public final double getBase() {
        return base;
    }


    /**
     * The label is the tier of the win stats.
     */
    public final String getLabel() {
        return winStats.getTier();
    }
}
