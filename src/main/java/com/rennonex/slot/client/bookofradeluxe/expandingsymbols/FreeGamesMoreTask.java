/*
 * Runnable with no cancel flag that calls advance on its GuiStateFreeGamesMore each time it runs,
 * posting that state's event.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

class FreeGamesMoreTask implements Runnable {
    private final GuiStateFreeGamesMore state;

    public FreeGamesMoreTask(GuiStateFreeGamesMore stateInput) {
        this.state = stateInput;
    }

    public void run() {
        this.state.advance();
    }
}
