package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.gui.state.GuiState;

/**
 * Starts the wild sound of {@link GuiStateWinAnimations} unless it was cancelled.
 */
class WildSoundTask implements Runnable {

    private final GuiState owner;
    private boolean active;

    public WildSoundTask(GuiState owner) {
        this.owner = owner;
        active = true;
    }

    /**
     * Disables this task.
     */
    public void cancel() { active = false; }

    /**
     * The owner must be a GuiStateWinAnimations.
     */
    @Override
    public void run() {
        // A cancelled task does nothing, which covers a run already queued before clearTasks.
        if (active)
            ((GuiStateWinAnimations) owner).playWildSound();
    }
}
