/*
 * Holds the spin state for Dolphin's Pearl and adds one test on the current spin's wins for the
 * 'D' symbol.
 */
package com.rennonex.slot.client.dolphinspearl;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;

public class DolphinsPearlGame extends SpinState2 {

    public DolphinsPearlGame(SlotContext ctx) {
        super(ctx);
    }

    /** True if a win pattern of symbol 'D' has more than three symbols. */
    public boolean hasDolphinsWin() {
        boolean dolphinsWin = false;
        ReelPattern[] reel_patterns = getWinArray();
        // Scans only the first getActiveSymbolCount() entries of the win array, so the array must
        // hold at least that many; for example, a 'D' pattern with count 4 passes and one with
        // count 3 does not.
        for (int i = 0; i < getActiveSymbolCount(); i++) {
            if (reel_patterns[i].symbol == 'D') {
                if (reel_patterns[i].count > 3) {
                    dolphinsWin = true;
                    break;
                }
            }
        }
        return dolphinsWin;
    }
}
