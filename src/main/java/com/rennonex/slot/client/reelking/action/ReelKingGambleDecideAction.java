/*
 * Chooses what happens before a gamble. A round with a ready result or no win collects at once;
 * any other round queues the gamble decision. In both cases the game mode is then set to deciding
 * the gamble.
 */
package com.rennonex.slot.client.reelking.action;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.slot.client.state.BeforeGambleState;

public class ReelKingGambleDecideAction extends BeforeGambleState {
    public ReelKingGambleDecideAction(SlotController controller) {
        super(controller);
    }

    @Override
    protected void onEnter(SlotEvent slotEvent) {
        boolean hasWin = true;
        // The round counts as having no win only when both the payout and the hit count are zero
        // or less. For example, a payout of 0 with 2 hits still counts as a win.
        if (getGame().getTotalPayout(false) <= 0.0d && getGame().getTotalHits(false) <= 0) {
            hasWin = false;
        }
        if (getGame().isResultReady() || !hasWin) {
            handleEvent(new SlotEvent(SlotEvent.COLLECT));
        } else {
            enqueueCommand(DecideGambleState.ID);
        }
        sendGameMode("DECIDE_GAMBLE");
    }
}
