package com.rennonex.slot.client.lordoftheocean.states;

/**
 * Runs the next step of the expanding symbols animation unless cancelled.
 */
class ExpandTicker implements Runnable {

    /** Ticker owner, get notified on every tick. */
    private final ExpandingSymbolsState owner;
    /** The ticker has been stopped. */
    private boolean cancelled;

    ExpandTicker(ExpandingSymbolsState owner) {
        this.owner = owner;
        cancelled = false;
    }

    /**
     * Cancel further expansion steps.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
    	// A cancelled ticker may still be scheduled or notified. This makes such late runs do
    	// nothing after the state has exited.
    	if(cancelled) return;
        owner.tick();
    }
}
