package com.rennonex.slot.client;

/**
 * Tracks coins and symbols and checks whether the payline amounts for them are whole.
 */
public final class StakeChangeDetector {

    private final SpinState2 state;

    /**
     * Both start at 0, so a first call with 0 coins and 0 symbols skips the check and reports
     * true.
     */
    private int lastCoins;
    private int lastSymbols;
    private boolean fractional;
    private final boolean enabled;


    /**
     * @param gameState The game state.
     * @param modernMoney Whether the check is enabled.
     */
    public StakeChangeDetector(SpinState2 gameState, boolean modernMoney) {
        state = gameState;
        enabled = modernMoney;
    }


    /**
     * Determine whether any payline amount, rounded down, is not a multiple of 100.
     *
     * @param paylines The paylines.
     * @param coinValue The coin value.
     * @param symbolCount The symbol count.
     * @return True if any payline amount is fractional after dividing by 100.
     */
    public static final boolean hasFractionalPayout(PayLineSet paylines, int coinValue, int symbolCount) {
        // A null set has no fractional amount.
        if (paylines != null) {
            for (int i = 0; i < paylines.size(); i++) {
                PayLine pl = paylines.get(i);
                // Uses currency factor 1. The amount is floored, then divided by 100: 250 gives
                // 2.5 and counts as fractional, while 300 gives 3.0 and does not.
                double cents = Math.floor(pl.computeAmount(coinValue, symbolCount, 1)) / 100d;
                if (cents != Math.floor(cents)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns false if disabled, otherwise whether no payline amount is fractional
     * for the current coins and symbols. The check is only recomputed when they change.
     *
     * @return True if enabled and no payline amount is fractional, otherwise false.
     */
    public final boolean hasChanged() {
        // A disabled detector leaves the cached values untouched.
        if (enabled == false)
            return false;

        int coins = state.getAdjustedCoins();
        int symbols = state.getSymbolCount();
        // The cache is keyed on coins and symbols only, so a new payline set with the same values
        // is not rechecked.
        if (lastCoins != coins || lastSymbols != symbols) {
            // coins or symbols have changed
            fractional = hasFractionalPayout(state.getReelSetup().getPaytable(), coins, symbols);
            lastCoins = coins;
            lastSymbols = symbols;
        }

        // Inverted: true means every amount is whole.
        return fractional == false;
    }
}
