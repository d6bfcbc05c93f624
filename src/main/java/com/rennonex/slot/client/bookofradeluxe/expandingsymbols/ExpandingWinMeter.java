package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.GameView;
import com.rennonex.ui.widget.StatefulGroup;

/**
 * Runs the win meters of the collect state and advances it when they are done.
 */
class ExpandingWinMeter
        implements GameView, Runnable {
    private final GuiStateCollectWin state;

    /**
     * Creates a new instance of ExpandingWinMeter
     */
    ExpandingWinMeter(final GuiStateCollectWin state) {
        this.state = state;
    }

    /**
     * Schedules the meters if there are wins, else advances the state.
     */
    @Override
    public void clear() {
        // With wins, the meters start 1000 ms after clear; with none, the state advances at once.
        if (this.state.getSlot().getTotalHits(true) > 0) {
            state.getGui().getDisplay().scheduleAfter(this, 1000);
        } else {
            this.state.advance();
        }
    }

    /**
     * Not used.
     */
    @Override
    public void setPanel(final AnimationType panel, final boolean noEffect) {}

    /**
     * Not used.
     */
    @Override
    public void setActive(final boolean active) {}

    /**
     * Not used.
     */
    @Override
    public void reset() {}

    /**
     * Not used.
     */
    @Override
    public void setCount(final int count) {}

    /**
     * Not used.
     */
    @Override
    public void onShown(final StatefulGroup source) {}

    /**
     * Not used.
     */
    @Override
    public void setBet(final int credits) {}

    /**
     * Not used.
     */
    @Override
    public void onHidden(final StatefulGroup source) {}

    /**
     * Not used.
     */
    @Override
    public void setLines(final int lines) {}

    /**
     * Not used.
     */
    @Override
    public void setMultiplier(final int multiplier) {}

    /**
     * Not used.
     */
    @Override
    public void onItemClicked(final StatefulGroup source) {}

    /**
     * Advances the state once the meter reaches the total win count.
     * @param forcedSpeed
     */
    @Override
    public void setSpeed(final int forcedSpeed) {
        final WinStats winStats;
        final int animatedWinCount;

        winStats = state.getSlot().getWinStats();
        animatedWinCount = state.getSlot().getTotalHits(true);

        // Advances only when the value equals the target that run passes to setMeterValue: the
        // animated win count plus the win stats count.
        if (forcedSpeed == animatedWinCount + winStats.getWinCount()) {
            state.advance();
        }
    }

    /**
     * Runnable.
     * Starts increasing win meters.
     */
    @Override
    public void run() {
        int animatedWinCount;
        WinStats winStats;

        animatedWinCount = state.getSlot().getTotalHits(true);
        winStats = state.getSlot().getWinStats();

        // The range runs from 0 to the tier; the value is the animated wins plus the win stats
        // count.
        state.getGui().getButtonPanel().setGamesCount(0, winStats.getTier(), false);
        state.getGui().getButtonPanel().setBetAmount(animatedWinCount + winStats.getWinCount(), winStats.getTier(), false);
    }
}
