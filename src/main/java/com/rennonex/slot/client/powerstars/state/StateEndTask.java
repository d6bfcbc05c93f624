/*
 * Delayed task that resets the owner's reels when run; ReelsStopWaiter schedules it after the
 * freeze time.
 */
package com.rennonex.slot.client.powerstars.state;

class StateEndTask implements Runnable {
    private final ReelsStoppingState owner;

    public StateEndTask(ReelsStoppingState reelsStoppingState) {
        owner = reelsStoppingState;
    }

    @Override
    public void run() {
        owner.resetReels();
    }
}
