/*
 * Runnable that calls CollectWinState.animateWin when it fires, unless cancel was called first, so
 * the state can abandon a delayed count-up.
 */
package com.rennonex.slot.client.goldenark.freegame;

class CollectWinTimerTask implements Runnable {
    private final CollectWinState state;
    private boolean cancelled;

    CollectWinTimerTask(CollectWinState state) {
        this.state = state;
        this.cancelled = false;
    }

    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        if (!this.cancelled)
            this.state.animateWin();
    }
}
