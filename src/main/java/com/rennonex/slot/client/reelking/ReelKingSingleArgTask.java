/*
 * Runnable that captures a reel manager and an int, and forwards that int to the manager's
 * setState when run.
 */
package com.rennonex.slot.client.reelking;

class ReelKingSingleArgTask implements Runnable {
    private final ReelKingReelManager controller;
    private final int value;

    ReelKingSingleArgTask(ReelKingReelManager controller, int value) {
        this.controller = controller;
        this.value = value;
    }

    @Override
    public void run() {
        this.controller.setState(this.value);
    }
}
