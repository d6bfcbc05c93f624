package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

class ReelsStopWaiter implements Runnable {
    private final ReelsStoppingState owner;

    public ReelsStopWaiter(ReelsStoppingState reelsStoppingState) {
        owner = reelsStoppingState;
    }

    /**
     * The delay is the larger of the freeze time (used only when there are no stars) and the reel
     * stop time still left.
     */
    @Override
    public void run() {
        // wait until reel stops
        int freezeTime = 0;

        // without stars, wait at least the reel freeze time
        if (owner.getSlot().getWinArray().length == 0)
            freezeTime = this.owner.getGui().getSkin().getReelDelay();

        // check if we need to wait
        MeterComponent reel = (MeterComponent) this.owner.getGui().getComponents()
                .findById(GameView.componentIdFourteen);
        // Example: stop duration 3000, started 1200 ago, so 1800 remain. A negative value means
        // the reels are already overdue.
        int remainingTime = (com.rennonex.core2.IntParser.parseInt(this.owner.getGui().getSettings().getProperty("minimumroundduration"), -1) - (this.owner.getGui()
                .getDisplay().currentTime() - reel.getStartTime()));

        if(remainingTime > freezeTime)   // use remaining time
            freezeTime = remainingTime;

        // With a star symbol, the reels are reset now or after the delay. Otherwise the state
        // finishes.
        // The star path ends the state only through resolveSpin's transformation, which runs where a middle reel's
        // topmost star or wild is a star (a star below a wild leaves that reel wild): the same reading decides here.
        int[] starReels = ((StarFeature) this.owner.getGui()).detectStarReels();
        if (starReels[0] == StarFeature.STAR || starReels[1] == StarFeature.STAR || starReels[2] == StarFeature.STAR) {
            if (freezeTime > 0) {
                this.owner.getGui().getDisplay().scheduleAfter(new StateEndTask(this.owner), freezeTime);
            } else {
                this.owner.resetReels();
            }
        } else {
            if (freezeTime > 0){
                this.owner.getGui().getDisplay().scheduleAfter(new StateDoneRunner(this.owner),
                        freezeTime);
            } else
                this.owner.finish();
        }

    }
}
