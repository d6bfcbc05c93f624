/*
 * PowerStars collect-win state: on entry it runs the base behaviour first. When the total payout
 * is zero or less, it turns the loop sound off, and while PowerStarsStateTracker.isActive4() holds
 * it also hides the collect hint and calls resolveSpin. For a flagged accumulator it shows the
 * payout on the button panel. On exit, a zero payout sets the loop sound from the accumulator's
 * lines and flag.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.CollectWinState;
import com.rennonex.slot.client.powerstars.feature.StarFeature;
import com.rennonex.slot.client.powerstars.state2.PowerStarsStateTracker;

/**
 * PowerStars gui state collect win
 */
public class CollectWinGuiState extends CollectWinState {
    public CollectWinGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);

        if (PowerStarsStateTracker.isActive4()) {
            if (getSlot().getTotalPayout(true) <= 0.0) {
                ((StarFeature) getGui()).updateCollectHint(false);
                ((StarFeature) getGui()).resolveSpin(getGui(), true, false, true, false, true, true);
            }

        }

        if (getSlot().getTotalPayout(true) <= 0.0) {
            ((StarFeature) getGui()).setLoopSound(false);
        }

        final ConsolePanel b = getGui().getButtonPanel();

        SpinState s = getSlot().getAccumulator();
        if (s.isFlagged()) {
            // The animated total is set for every flagged accumulator, winning or not; only the
            // refresh below depends on winning lines.
            b.setTotalWinAnimated(getSlot().getTotalPayout(true), true);
            if (s.hasLines() && !s.isOnlyLosing()) {
                b.refreshState();
            }
        }
    }

    @Override
    protected void onExit() {
        super.onExit();

        if (getSlot().getTotalPayout(true) <= 0.0) {
            ((StarFeature) getGui()).setLoopSound(getSlot().getAccumulator().hasLines() && getSlot().getAccumulator().isFlagged());
        }
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateCollectWin (" + getStateId() + ")";
    }
}
