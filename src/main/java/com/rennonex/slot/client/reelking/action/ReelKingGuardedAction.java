/*
 * Collects a win only when the reel manager singleton reports a balance; otherwise control moves
 * to the check for an open round.
 */
package com.rennonex.slot.client.reelking.action;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.reelking.ReelKingReelManager;
import com.rennonex.slot.client.state.CheckingForOpenRoundState;
import com.rennonex.slot.client.state.CollectWinState;

public class ReelKingGuardedAction extends CollectWinState {
    public ReelKingGuardedAction(SlotController controller) {
        super(controller);
    }

    @Override
    protected void onEnter(SlotEvent slotEvent) {
        // The base collect entry is skipped entirely without a balance, so none of its side
        // effects happen on that path.
        if (ReelKingReelManager.getInstance().hasBalance()) {
            super.onEnter(slotEvent);
        } else {
            sendCommand(CheckingForOpenRoundState.STATE_ID);
        }
    }
}
