package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.CollectWinState;

public class GuiStateCollectWin extends CollectWinState {
    private CollectWinTask collectTask;
    private ExpandingWinMeter collectAnimation;

    public GuiStateCollectWin(GameView gameView) {
        super(gameView);
    }

    /**
     * sets the win-amount displayed on the win-meter.
     */
    public void updateWinDisplay() {
        // lineWin is the total win per coin per line and sets the count-up duration. For example,
        // a total of 200 with 2 coins on 10 lines gives 10.
        double totalWin = this.getGameState().getTotalPayout(true);

        double lineWin = totalWin / (this.getGameState().getCoinCount() * this.getGameState().getLineCount());
        int duration = computeCountDuration(lineWin);

        // The meter counts up to this win plus getElapsed(), not to the win alone.
        this.getGameView().getButtonPanel().animateWinTo(totalWin + this.getGameState().getElapsed(), false, duration);

        // While no result is ready, the from-side is also reset to 0 over the same duration.
        if (!this.getGameState().isResultReady()) {
            this.getGameView().getButtonPanel().animateWinFrom(0, false, duration);
        }
    }

    @Override
    protected void onEnter(SlotEvent event) {
        // A zero payout has nothing to collect, so the state finishes at once and no win meter is
        // added.
        if (this.getGameState().getTotalPayout(true) != 0) {
            this.collectAnimation = new ExpandingWinMeter(this);
            this.getGameView().getButtonPanel().addWinMeter(collectAnimation);

            if (this.getGameState().isResultReady()) {
                this.getGameView().getButtonPanel().setAnimationType(AnimationType.COLLECT_WIN_RESULT_READY);
            } else if (this.getGameState().isLocked()) {
                this.getGameView().getButtonPanel().setAnimationType(AnimationType.COLLECT_WIN_LOCKED);
            } else {
                this.getGameView().getButtonPanel().setAnimationType(AnimationType.COLLECT_WIN);
            }

            SpinState spinState = this.getGameState().getAccumulator();

            // A flagged accumulator shows the payout on the from-side at once. The animation
            // starts only if there are lines and not only losing ones.
            if (spinState.isFlagged()) {
                this.getGameView().getButtonPanel().setWinFromValue(this.getGameState().getTotalPayout(true), true);
                if (spinState.hasLines() && !spinState.isOnlyLosing()) {
                    this.getGameView().getButtonPanel().startAnimation();
                }
            }

            // Set to true here; onExit sets it back to false.
            this.getGameView().getStatusController().applyPendingReel(true);
            this.updateWinDisplay();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onExit() {
        // Cancel the pending task before leaving, so it cannot call updateWinDisplay on a state
        // that has been exited.
        if (this.collectTask != null) {
            this.collectTask.cancel();
            this.collectTask = null;
        }

        this.getGameView().getStatusController().applyPendingReel(false);

        this.getGameView().getButtonPanel().removeWinMeter(collectAnimation);
        this.collectAnimation = null;
    }

    void advance() {
        this.finish();
    }

    @Override
    protected void onSkip() {
        if (this.collectTask != null) {
            this.collectTask.cancel();
            this.collectTask = null;
        }

        // Skipping jumps straight to the end values instead of counting up through
        // updateWinDisplay.
        this.getGameView().getButtonPanel().removeWinMeter(collectAnimation);

        // ensure final value
        this.getGameView().getButtonPanel().setWinToValue(this.getGameState().getElapsed() + this.getGameState().getTotalPayout(true), true);
        this.getGameView().getButtonPanel().setWinFromValue(0, true);

        WinStats winStats = this.getGameState().getWinStats();
        int totalWinningLines = this.getGameState().getTotalHits(true);
        // Lines are set from 0 to the total hit count, both at the current win tier.
        this.getGameView().getButtonPanel().animateLinesFrom(0, winStats.getTier(), true);
        this.getGameView().getButtonPanel().animateLinesTo(totalWinningLines, winStats.getTier(), true);

        this.getGameView().getButtonPanel().startAnimation();

        finish();
    }

    public String toString() {
        return "GuiStateCollectWin (" + this.getStateId() + ")";
    }
}
