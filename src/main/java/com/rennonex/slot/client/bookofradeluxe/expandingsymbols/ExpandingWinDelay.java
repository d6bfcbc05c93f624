package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.StateDoneRunner;

/**
 * Finishes the reel stop, after a delay if one is needed.
 */
class ExpandingWinDelay
        implements Runnable {
    private final ReelsStoppingState state;

    /**
     * Creates a new instance of ExpandingWinDelay
     */
    public ExpandingWinDelay(final ReelsStoppingState state) {
        this.state = state;
    }

    /**
     * Schedules the end of the reel stop, or ends it at once if no delay is left.
     */
    @Override
    public void run() {
        int delay;
        delay = 0;

        // The skin delay applies only when the spin has no wins.
        if (this.state.getSlot().getWinArray().length == 0) {
            delay = this.state.getGui().getSkin().getReelDelay();
        }

        MeterComponent mc;

        mc = (MeterComponent) state.getGui().getComponents().findById(GameView.componentIdFourteen);

        final int speed;
        speed = com.rennonex.core2.IntParser.parseInt(state.getGui().getSettings().getProperty("minimumroundduration"), -1);

        final int minimum;
        minimum = (this.state.getGui().getDisplay().currentTime() - mc.getStartTime());

        // The speed limit minus the width left beside the meter sets a minimum: speed 300, display
        // 800 and meter 600 give 100.
        delay = Math.max(delay, speed - minimum);

        // Any positive delay schedules the end; 0 or less finishes the reel stop right away.
        if (delay > 0) {
            this.state.getGui().getDisplay().scheduleAfter(new StateDoneRunner(this.state), delay);
        } else {
            this.state.finishReelStop();
        }
    }
}
