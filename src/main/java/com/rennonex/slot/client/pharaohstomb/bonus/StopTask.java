/*
 * Runnable for the expand animation actions. The start-phase instance calls startWildExpand and
 * the other calls completeStop on its GuiStateReelsStopping owner, unless it is cancelled or has
 * no owner.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.gui.state.GuiState;

class StopTask implements Runnable {
    private final GuiState owner;
    private boolean cancelled;
    private boolean startPhase;

    public StopTask(GuiState owner, boolean startPhase) {
        this.owner = owner;
        cancelled = false;
        this.startPhase = startPhase;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        if (!cancelled && owner != null) {
            if (startPhase)
                ((GuiStateReelsStopping) owner).startWildExpand();
            else
                ((GuiStateReelsStopping) owner).completeStop();
        }
    }
}
