/*
 * Runnable that calls onLeave on the given ExpandingSymbolsState when run, unless cancel() was
 * called first; once set, the cancel flag stays set.
 */
package com.rennonex.slot.client.lordoftheocean.states;

class CancellableStateTask implements Runnable {

    private final ExpandingSymbolsState state;
    private boolean cancelled;

    CancellableStateTask(ExpandingSymbolsState state) {
        this.state = state;
        this.cancelled = false;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (!cancelled) {
            state.onLeave();
        }
    }
}
