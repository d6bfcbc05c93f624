package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

/**
 * runnable that performs an update that can be cancelled.
 */
class CancelableUpdateTask implements Runnable {

    private final ExpandingSymbolsState owner;
    private boolean cancelled;

    CancelableUpdateTask(ExpandingSymbolsState stateInput) {
        this.owner = stateInput;
        this.cancelled = false;
    }

    /**
     * prevent action from occurring.
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * A cancelled task skips endExpansion, so the owner can revoke an update that has already been
     * scheduled.
     */
    public void run() {
        if (!this.cancelled) {
            this.owner.endExpansion();
        }
    }
}
