package com.rennonex.slot.client;

/**
 * Contains payout information for the state of the current round.
 */
public final class SpinState {


    /**
     * Retrieves the paylines total.
     */
    public int getTotalLines() {
        return totalLines;
    }


    /**
     * Retrieves the payout of the current round.
     */
    public double getPayout() {
        return payout;
    }


    /**
     * Retrieves number of activated paylines
     */
    public int getActiveLines() {
        return activeLines;
    }


    /**
     * Retrieves the number of winning paylines
     */
    public int getWinningLines() {
        return winningLines;
    }


    /**
     * Retrieves the bonus count.
     */
    /** The spin's payout as a whole amount. */
    public int getWin() {
        return (int) payout;
    }

    public int getBonusCount() {
        return bonusCount;
    }

    /**
     * Retrieves the level (field 3 of "f"), which picks the free games reel set.
     */
    public int getStage() {
        return multiplier;
    }


    private int totalLines;
    private int activeLines;
    private int winningLines;
    private int multiplier;
    private int mult;
    private int bonusCount;
    private double payout;
    private double ratio;


    /**
     * Determines whether there are paylines.
     *
     * @return True if there are paylines otherwise false
     */
    public boolean hasLines() {
        // With zero total lines, isOnlyLosing and isAllWinning are both false.
        return getTotalLines() > 0;
    }


    /**
     * Determines whether there are active paylines
     *
     * @return True if there are active paylines otherwise false
     */
    public boolean hasActiveLines() {
        return activeLines > 0;
    }


    /**
     * Determines whether all paylines are non winning
     *
     * @return True if there are paylines and none of them is winning
     */
    public boolean isOnlyLosing() {
        return hasLines() && winningLines == 0;
    }


    /**
     * Determines whether all paylines are winning
     *
     * @return True if there are paylines and all of them are winning
     */
    public boolean isAllWinning() {
        // Compares with total lines, not active lines. With 10 lines, 5 active and all 5 winning,
        // this gives false.
        return hasLines() && winningLines == totalLines;
    }


    /**
     * False by default.
     */
    private boolean flagged;


    public boolean isFlagged() {
        return flagged;
    }


    public void setFlagged(boolean val) {
        flagged = val;
    }


    /**
     * True by default.
     */
    private boolean enabled = true;


    public boolean isEnabled() {
        return enabled;
    }


    public void setEnabled(boolean val) {
        enabled = val;
    }


    /**
     * The setters are package-private, so only this package updates the state.
     */
    void setPayout(double value) {
        payout = value;
    }


    void setTotalLines(int value) {
        totalLines = value;
    }


    void setActiveLines(int value) {
        activeLines = value;
    }


    void setWinningLines(int value) {
        winningLines = value;
    }


    void setBonusCount(int value) {
        bonusCount = value;
    }


    void setRatio(double value) {
        ratio = value;
    }


    void setMult(int value) {
        mult = value;
    }


    void setMultiplier(int i) {
        multiplier = i;
    }
}
