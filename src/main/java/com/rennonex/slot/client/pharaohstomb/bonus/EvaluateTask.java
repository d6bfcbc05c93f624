/*
 * Runnable that, when run, casts its owner to GuiStateReelsStopping and calls beginEvaluation to
 * start the win evaluation.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.gui.state.GuiState;

class EvaluateTask implements Runnable {

    private final GuiState owner;

    public EvaluateTask(GuiState owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        ((GuiStateReelsStopping) owner).beginEvaluation();
    }
}
