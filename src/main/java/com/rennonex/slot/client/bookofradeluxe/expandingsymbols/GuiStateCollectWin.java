/*
 * Presents the collect-win step of a spin. On entry it picks the win animation, registers an
 * ExpandingWinMeter listener on the button panel and starts counting credits toward the new
 * balance; when the total payout is zero it posts its state event at once instead.
 * updateWinDisplay drives the credit count and the bet reset, and can also be run through a
 * CollectWinTask. onExit and onLeave both cancel any pending task and remove the listener, and
 * onLeave also sets the credit and win meters to their final values before posting the state
 * event.
 */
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
        double totalWin = this.getSlot().getTotalPayout(true);

        // Win per coin per line sets the count duration: a total of 40 with 2 coins on 10 lines
        // gives 40 / 20 = 2.0. The divisor is an int product, so zero coins or zero lines gives
        // Infinity or NaN rather than an exception.
        double lineWin = totalWin / (this.getSlot().getCoinCount() * this.getSlot().getLineCount());
        int duration = computeCountDuration(lineWin);

        // Credits count toward the elapsed amount plus the whole win over that duration.
        this.getGui().getButtonPanel().setCreditsStep(totalWin + this.getSlot().getElapsed(), false, duration);

        if (!this.getSlot().isResultReady()) {
            this.getGui().getButtonPanel().setBetValue(0.0, false, duration);
        }
    }

    @Override
    protected void onEnter(SlotEvent event) {
        // A zero payout skips all win presentation, and collectAnimation stays null on this path.
        if (this.getSlot().getTotalPayout(true) != 0) {
            this.collectAnimation = new ExpandingWinMeter(this);
            this.getGui().getButtonPanel().addListener(collectAnimation);

            // The animation choice is ordered: result-ready comes before locked, and collect is
            // the fallback.
            if (this.getSlot().isResultReady()) {
                this.getGui().getButtonPanel().refreshItem(AnimationType.RESULT_WIN);
            } else if (this.getSlot().isLocked()) {
                this.getGui().getButtonPanel().refreshItem(AnimationType.LOCKED_WIN);
            } else {
                this.getGui().getButtonPanel().refreshItem(AnimationType.COLLECT_WIN);
            }

            SpinState spinState = this.getSlot().getAccumulator();

            if (spinState.isFlagged()) {
                this.getGui().getButtonPanel().setTotalWinAnimated(this.getSlot().getTotalPayout(true), true);
                if (spinState.hasLines() && !spinState.isOnlyLosing()) {
                    this.getGui().getButtonPanel().refreshState();
                }
            }

            this.getGui().getStatusController().applyPendingReel(true);
            this.updateWinDisplay();
        } else {
            this.postStateEvent();
        }
    }

    @Override
    protected void onExit() {
        // Cancelling first keeps a queued CollectWinTask from calling updateWinDisplay after the
        // state has ended.
        if (this.collectTask != null) {
            this.collectTask.cancel();
            this.collectTask = null;
        }

        this.getGui().getStatusController().applyPendingReel(false);

        this.getGui().getButtonPanel().removeListener(collectAnimation);
        this.collectAnimation = null;
    }

    void advance() {
        this.postStateEvent();
    }

    @Override
    protected void onLeave() {
        if (this.collectTask != null) {
            this.collectTask.cancel();
            this.collectTask = null;
        }

        this.getGui().getButtonPanel().removeListener(collectAnimation);

        // ensure final value
        this.getGui().getButtonPanel().setCreditsAnimated(this.getSlot().getElapsed() + this.getSlot().getTotalPayout(true), true);
        // Credits get the final elapsed-plus-payout value and the win meter is cleared, so an
        // interrupted count still ends on the right numbers.
        this.getGui().getButtonPanel().setTotalWinAnimated(0.0, true);

        WinStats winStats = this.getSlot().getWinStats();
        int totalWinningLines = this.getSlot().getTotalHits(true);
        this.getGui().getButtonPanel().setGamesCount(0, winStats.getTier(), true);
        this.getGui().getButtonPanel().setBetAmount(totalWinningLines, winStats.getTier(), true);

        this.getGui().getButtonPanel().refreshState();

        postStateEvent();
    }

    public String toString() {
        return "GuiStateCollectWin (" + this.getStateId() + ")";
    }
}
