/*
 * Spin state for this game, adding two pieces of state. One is a bonus flag that the bonus action
 * sets and clears. The other is a paytable parsed from string entries into rows of ints.
 */
package com.rennonex.slot.client.reelking;

import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.core2.MiscUtil;

public class ReelKingGameState extends SpinState2 {
    private boolean bonusEnabled = false;
    private int[][] paytable = (int[][]) null;

    public ReelKingGameState(SlotContext slotContext) {
        super(slotContext);
    }

    /**
     * Reports the bonus flag as it was last set through setBonusEnabled; it starts false.
     */
    public boolean hasFeatureWin() {
        return this.bonusEnabled;
    }

    public int[][] getPaytable() {
        return this.paytable;
    }

    /**
     * A null paytable counts as zero rows, so callers need no null check.
     */
    public int getPaytableSize() {
        return this.paytable == null ? 0 : this.paytable.length;
    }

    /**
     * A null or empty array resets the paytable to null. Otherwise there is one row per entry,
     * each split at colons by MiscUtil.splitToInts.
     */
    public void setPaytable(String[] entries) {
        if (entries == null || entries.length == 0) {
            this.paytable = (int[][]) null;
            return;
        }
        this.paytable = new int[entries.length][];
        for (int i = 0; i < this.paytable.length; i++) {
            this.paytable[i] = MiscUtil.splitToInts(entries[i], ":", false);
        }
    }

    public void setBonusEnabled(boolean enabled) {
        this.bonusEnabled = enabled;
    }
}
