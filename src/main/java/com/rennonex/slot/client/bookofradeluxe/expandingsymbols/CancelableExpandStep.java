package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

/**
 * Auxiliary class that advances the expansion animation or ends it.
 */
class CancelableExpandStep
        implements Runnable {
    /**
     * The state.
     */
    private final ExpandingSymbolsState owner;

    /**
     * Keeps track of canceled state.
     */
    private boolean cancelled;

    /**
     * Initializes a cancelable state event task.
     */
    CancelableExpandStep(final ExpandingSymbolsState owner) {
        this.owner = owner;
        this.cancelled = false;
    }

    /**
     * Cancel the event, it will be ignored.
     */
    public void cancel() {
        // Cancellation cannot be undone; a new instance is needed to run steps again.
        this.cancelled = true;
    }

    /**
     * Run the state update.
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // After cancel, runs still fired by the display or the reel controller do nothing.
        if (!this.cancelled) {
            owner.advanceExpansion();
        }
    }
}
