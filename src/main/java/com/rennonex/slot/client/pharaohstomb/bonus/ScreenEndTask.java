/*
 * Scheduled by SuperGameState's start screen; when it fires, it restores the reels view through
 * showReelsAgain.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

class ScreenEndTask implements Runnable {
    private final SuperGameState state;
    
    public ScreenEndTask(SuperGameState state) {
        this.state = state;
    }
    
    @Override
    public void run() {
        if (this.state != null) {
            this.state.showReelsAgain();
        }
    }

}
