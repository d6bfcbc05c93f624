/*
 * Runnable that calls animateWin on the given collect-win state when run, unless cancel() has
 * already been called; the cancel flag is never reset.
 */
package com.rennonex.slot.client.lordoftheocean.states;

class CancellableTask implements Runnable {

    private boolean cancelled;
    private GuiStateCollectWin collectState;

    CancellableTask(GuiStateCollectWin collectState) {
        this.collectState = collectState;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (!cancelled) {
            this.collectState.animateWin();
        }
    }

}
