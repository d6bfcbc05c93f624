/*
 * Runnable that calls updateWinDisplay on its GuiStateCollectWin when run, unless cancel was
 * called first; a cancelled instance never runs it again.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

class CollectWinTask implements Runnable {
    private GuiStateCollectWin state;
    private boolean cancelled;

    CollectWinTask(GuiStateCollectWin state) {
        this.state = state;
    }

    /**
     * cancels this task.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public void run() {
        if (!this.cancelled) {
            this.state.updateWinDisplay();
        }
    }
}
