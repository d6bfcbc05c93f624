/*
 * Mutable holder for one spin's result. Amounts and sounds arrive in groups through setWinResult,
 * setLineWin and setBonusState, while lookup tables and curves map a symbol and index, or a win
 * amount, to a sound or an index. No setter checks its input, and unset fields keep the Java
 * defaults of zero, null and false.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.CharIndexMap;
import com.rennonex.slot.client.SortedDoubleMap;
import com.rennonex.ui.widget.Sound;

//
// WinResultState encapsulate information about a spin's result.
//

public class WinResultState {

    private boolean active = false;
    /**
     * The primary curve yields Sound values and the secondary curve Integer indices, matching the
     * casts in their lookups.
     */
    private SortedDoubleMap primaryCurve;
    private SortedDoubleMap secondaryCurve;
    private double balance;
    private double winAmount;
    private double totalBet;
    private double rewardAmount;
    private double stakeAmount;
    private int winLineCount;
    private CharIndexMap symbolTable;
    private CharIndexMap altSymbolTable;
    private SortedDoubleMap payoutCurve;
    private Sound winSymbol;
    private Sound bonusSymbol;
    private int rowCount;
    private int columnCount;
    private double rateMultiplier;
    private int selectedIndex;


    //
    // WinResultState constructor.
    //

    public WinResultState() {
        // These assignments repeat the field defaults.
        selectedIndex = 0;
        primaryCurve = null;
        secondaryCurve = null;
    }


    //
    // Getters and setters.
    //

    public Sound getWinSymbol() {
        return winSymbol;
    }

    public Sound lookupSymbol(char symbol, int index) {
        // Null when no table is set; stored values must be Sounds or the cast fails.
        return symbolTable == null ? null : (Sound) symbolTable.get(symbol, index);
    }

    public Sound lookupPrimaryPayout(double winAmount) {
        // Null for a missing or empty curve; otherwise whatever ceilingValue gives for the amount.
        return primaryCurve == null || primaryCurve.size() == 0 ? null :
            (Sound) primaryCurve.ceilingValue(winAmount);
    }

    public void setSelectedIndex(int boxIndex) {
        selectedIndex = boxIndex;
    }

    /**
     * setWinResult and setLineWin both overwrite the win sound and amount. Example: setWinResult
     * with 5.0 then setLineWin with 2.0 leaves getWinAmount at 2.0, while total bet and balance
     * keep the values from the first call.
     */
    public void setWinResult(
            Sound symbol,
            double amount,
            double stake,
            double voucherValue,
            double bonusWin) {
        winSymbol = symbol;
        winAmount = amount;
        totalBet = stake;
        balance = voucherValue;
        rewardAmount = bonusWin;
    }

    public void setLineWin(
            Sound symbol,
            double amount,
            int lines,
            double spent) {
        winSymbol = symbol;
        winAmount = amount;
        winLineCount = lines;
        stakeAmount = spent;
    }

    /**
     * The multiplier comes before rows and columns in the argument order.
     */
    public void setBonusState(
            Sound symbol,
            double multiplier,
            int rows,
            int columns) {
        bonusSymbol = symbol;
        rowCount = rows;
        rateMultiplier = multiplier;
        columnCount = columns;
    }

    public void setSymbolTable(CharIndexMap table) {
        symbolTable = table;
    }

    public void setPayoutCurve(SortedDoubleMap curve) {
        payoutCurve = curve;
    }

    public void setActive(boolean view) {
        active = view;
    }

    public double getWinAmount() {
        return winAmount;
    }

    /**
     * Returns -1 when the table is missing or has no entry for the pair; stored values must be
     * Integers.
     */
    public int lookupAltSymbol(char symbol, int index) {
        int altIndex = -1;
        if (altSymbolTable != null) {
            Integer indexInt = (Integer) altSymbolTable.get(symbol,
                    index);
            altIndex = indexInt == null ? -1 :
                indexInt.intValue();
        }
        return altIndex;
    }

    /**
     * Same -1 convention as lookupAltSymbol; an empty curve is not consulted.
     */
    public int lookupSecondaryIndex(double winAmount) {
        int result = -1;
        if (secondaryCurve != null && secondaryCurve.size() != 0) {
            Integer indexInt = (Integer) secondaryCurve.ceilingValue(
                    winAmount);
            result = indexInt == null ? -1 : indexInt.intValue();
        }
        return result;
    }

    public void setAltSymbolTable(CharIndexMap table) {
        altSymbolTable = table;
    }

    public void setPrimaryCurve(SortedDoubleMap payoutCurve) {
        primaryCurve = payoutCurve;
    }

    /**
     * Same null rule as lookupPrimaryPayout, applied to the payout curve.
     */
    public Sound lookupPayout(double winAmount) {
        return payoutCurve == null || payoutCurve.size() == 0 ? null :
            (Sound) payoutCurve.ceilingValue(winAmount);
    }

    public void setSecondaryCurve(SortedDoubleMap curve) {
        secondaryCurve = curve;
    }

    public boolean hasWinSymbol() {
        return winSymbol != null;
    }

    public double getTotalBet() {
        return totalBet;
    }

    public double getBalance() {
        return balance;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public int getWinLineCount() {
        return winLineCount;
    }

    public double getStakeAmount() {
        return stakeAmount;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * True exactly when lookupPayout would consult the curve rather than return null.
     */
    public boolean hasPayoutCurve() {
        return payoutCurve != null && payoutCurve.size() > 0;
    }

    public Sound getBonusSymbol() {
        return bonusSymbol;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public double getRateMultiplier() {
        return rateMultiplier;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

}
