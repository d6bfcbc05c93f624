/*
 * Runs the win count-up when a free game ends with a payout. onEnter posts straight on for a zero
 * win. Otherwise it registers a button-panel listener, picks an animation type, and either starts
 * the count at once or delays it through a CollectWinTimerTask when ExpandingSymbolsState reports
 * a recent expansion. onExit and onLeave both cancel that task and drop the listener. onLeave also
 * writes the final credits, clears the win meter and posts the state event.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.state.ClientStateMachine;

public class CollectWinState extends com.rennonex.slot.client.gui.state.CollectWinState {
    /**
     * A fresh ID is taken from the state machine, yet getStateId reports the generic collect-win
     * ID.
     */
    public final static int ID2 = ClientStateMachine.newStateId();

    private CollectWinTimerTask timer;
    private ReelsListener collectTask;
    /**
     * Payout plus elapsed value, captured at entry and written to the credits in onLeave.
     */
    private double totalWin;

    public CollectWinState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent e) {
        final double win = getGui().getGameState().getTotalPayout(true);
        totalWin = win + getGui().getGameState().getElapsed();
        // A zero payout skips the listener, the timer and the animation, so collectTask stays
        // null.
        if (win == 0) {
            postStateEvent();
        }
        else {
            collectTask = new ReelsListener(this);
            getGui().getButtonPanel().addListener(collectTask);
            // Priority: a ready result comes before a locked game, which comes before the plain
            // collect animation.
            if (getGui().getGameState().isResultReady()) {
                getGui().getButtonPanel().refreshItem(AnimationType.RESULT_WIN);
            }
            else if (getGui().getGameState().isLocked()) {
                getGui().getButtonPanel().refreshItem(AnimationType.LOCKED_WIN);
            }
            else {
                getGui().getButtonPanel().refreshItem(AnimationType.COLLECT);
            }
            final SpinState sa = getSlot().getAccumulator();
            if(sa.isFlagged()) {
                getGui().getButtonPanel().setTotalWinAnimated(getSlot().getTotalPayout(true), true);
                if(sa.hasLines()&&!sa.isOnlyLosing()) {
                    getGui().getButtonPanel().refreshState();
                }
            }
            // The ExpandingSymbolsState value is both tested above zero and subtracted from the
            // display clock, so it acts as a time mark. A gap of at most 2000 delays the count by
            // 1100.
            if (!getGui().getGameState().isResultReady() && ExpandingSymbolsState.getExpansions() > 0 && getGui().getDisplay().currentTime() - ExpandingSymbolsState.getExpansions() <= 2000) {
                // an expansion happened within the last 2000 ms: start the win count delayed
                timer = new CollectWinTimerTask(this);
                getGui().getSettings().getTimer().scheduleAfter(timer, 1100);
            }
            else {
                // The expansion value is reset only on the immediate path; the delayed path leaves
                // it as it is.
                ExpandingSymbolsState.resetExpansions();
                animateWin();
            }
        }
    }

    @Override
    protected void onExit() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        getGui().getButtonPanel().removeListener(collectTask);
        collectTask = null;
    }

    public void animateWin() {
        final double win = getGui().getGameState().getTotalPayout(true);
        // The win per coin per line sets the count length. For example, a win of 200 with 10 coins
        // on 10 lines gives 2.
        final double amount = win / (getGui().getGameState().getCoinCount()*getGui().getGameState().getLineCount());
        final int duration = computeCountDuration(amount);
        getGui().getButtonPanel().setCreditsStep(win+getGui().getGameState().getElapsed(), false, duration);
        if (!getGui().getGameState().isResultReady()) {
            // While the result is not ready, the bet display also counts down to 0 over the same
            // duration.
            getGui().getButtonPanel().setBetValue(0, false, duration);
        }
    }


    /**
     * Package-private hook that ends the state early by posting the state event.
     */
    void skip() {
        postStateEvent();
    }

    @Override
    public int getStateId() {
        return com.rennonex.slot.client.gui.state.CollectWinState.ID;
    }

    @Override
    protected void onLeave() {
        if(this.timer!=null) {
            this.timer.cancel();
            this.timer=null;
        }
        getGui().getButtonPanel().removeListener(collectTask);
        getGui().getButtonPanel().setCreditsAnimated(totalWin, true);
        getGui().getButtonPanel().setTotalWinAnimated(0, true);
        final WinStats ws=getGui().getGameState().getWinStats();
        final int amt=getGui().getGameState().getTotalHits(true);
        getGui().getButtonPanel().setGamesCount(0, ws.getTier(), true);
        getGui().getButtonPanel().setBetAmount(amt+ws.getWinCount(), ws.getTier(), true);
        postStateEvent();
    }

    @Override
    public String toString() {
        return "GuiStateCollectWin ("+getStateId()+")";
    }
}
