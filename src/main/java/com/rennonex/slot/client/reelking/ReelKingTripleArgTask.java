/*
 * Runnable that captures a reel manager and three indices, and when run calls the manager's
 * onEvent with them.
 */
package com.rennonex.slot.client.reelking;

class ReelKingTripleArgTask implements Runnable {
    private final ReelKingReelManager controller;
    private final int symbolIndex;
    private final int reelIndex;
    private final int lineIndex;

    /**
     * The constructor takes reel, symbol, line in the same order run passes them to onEvent,
     * though the fields are declared in a different order.
     */
    ReelKingTripleArgTask(ReelKingReelManager controller, int reelIndex, int symbolIndex, int lineIndex) {
        this.controller = controller;
        this.symbolIndex = symbolIndex;
        this.reelIndex = reelIndex;
        this.lineIndex = lineIndex;
    }

    @Override
    public void run() {
        this.controller.onEvent(this.reelIndex, this.symbolIndex, this.lineIndex);
    }
}
