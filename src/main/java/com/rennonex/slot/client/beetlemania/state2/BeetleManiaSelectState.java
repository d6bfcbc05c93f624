/*
 * Win-animations state that chooses what follows a win, based on the controller's accumulator.
 */
package com.rennonex.slot.client.beetlemania.state2;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.state.BeforeGambleState;
import com.rennonex.slot.client.state.ClientStateWinAnimations;
import com.rennonex.slot.client.state.CollectWinState;

public class BeetleManiaSelectState extends ClientStateWinAnimations {
    public BeetleManiaSelectState(SlotController game) {
        super(game);
    }

    @Override
    protected void goToWinState() {
        // Only lines that are not all winning go to the gamble path. No lines, or all-winning
        // lines, go to collect.
        if (this.getGame().getAccumulator().hasLines() && !this.getGame().getAccumulator().isAllWinning()) {
            this.sendCommand(BeforeGambleState.STATE_ID);
        } else {
            this.sendCommand(CollectWinState.STATE_ID);
        }

    }
}
