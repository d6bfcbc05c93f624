/*
 * Runnable scheduled by FreeGamesMoreState that ends that state by calling finish when it fires.
 */
package com.rennonex.slot.client.goldenark.freegame;

class FreeGamesMoreTask implements Runnable {
    private final FreeGamesMoreState state;

    public FreeGamesMoreTask(final FreeGamesMoreState state) {
        this.state = state;
    }

    @Override
    public void run() {
        this.state.finish();
    }
}
