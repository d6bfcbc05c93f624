/*
 * Runnable that calls finish on its ExpandingSymbolsState when it fires, unless cancel was called
 * first, so a scheduled state change can be dropped.
 */
package com.rennonex.slot.client.goldenark.freegame;

class DelayedStateTask implements Runnable {
    private final ExpandingSymbolsState state;
    private boolean cancelled;

    DelayedStateTask(ExpandingSymbolsState state) {
        this.state = state;
        this.cancelled = false;
    }

    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        if (!this.cancelled)
            this.state.finish();
    }
}
