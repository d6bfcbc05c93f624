/*
 * Collect-win state that rolls the win into the credits meter. A zero payout posts the state event
 * at once. Otherwise onEnter registers a CollectWinListener on the button panel, picks the result
 * animation and starts animateWin, whose rollup time grows with the square root of the
 * win-to-stake ratio. The listener later calls finishState, while onLeave sets the meters to their
 * end values; onExit and onLeave both cancel pendingTask and remove the listener.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.CollectWinState;

public class GuiStateCollectWin extends CollectWinState
{
    private CollectWinListener listener;
    private CancellableTask pendingTask;

    public GuiStateCollectWin(GameView gui)
    {
        super(gui);
    }

    /**
     * Rollup time is 500 times the square root of the bet multiple, plus 250, capped at 7000. A
     * multiple of 4 gives 1250; 0.5 is raised to 1 and gives 750; anything above 182.25 hits the
     * cap.
     */
    private int computeDelay(double betMultiple)
    {
        // bet multiples below 1 are treated like 1
        double clippedMultiple = betMultiple < 1 ? 1 : betMultiple;
        int rollupDuration = (int)(Math.sqrt(clippedMultiple) * 500.0d) + 250;

        if (rollupDuration > 7000)
        {
            rollupDuration = 7000;
        }
        
        return rollupDuration;
    }

    @Override
    protected void onEnter(SlotEvent ev)
    {
        if (getGui().getGameState().getTotalPayout(true)==0)
        {
            this.postStateEvent();
        }
        else
        {
            this.listener = new CollectWinListener(this);
            this.getGui().getButtonPanel().addListener(this.listener);

            // The animation type is chosen by priority: an accumulator with lines wins over a
            // locked slot, and COLLECT is the fallback.
            if (getSlot().getAccumulator().hasLines())
            {
                getGui().getButtonPanel().refreshItem(AnimationType.RESULT_WIN);
            }
            else if (getSlot().isLocked())
            {
                getGui().getButtonPanel().refreshItem(AnimationType.LOCKED_WIN);
            }
            else
            {
                getGui().getButtonPanel().refreshItem(AnimationType.COLLECT);
            }

            SpinState spin = getSlot().getAccumulator();
            if (spin.isFlagged())
            {
                getGui().getButtonPanel().setTotalWinAnimated(getSlot().getTotalPayout(true), true);

                if (spin.hasLines() && !spin.isOnlyLosing())
                {
                    getGui().getButtonPanel().refreshState();
                }
            }

            // Enabled here and disabled again in onExit.
            getGui().getStatusController().applyPendingReel(true);
            this.animateWin();
        }
    }

    @Override
    protected void onExit()
    {
        if (this.pendingTask != null)
        {
            this.pendingTask.cancel();
            this.pendingTask = null;
        }

        this.getGui().getStatusController().applyPendingReel(false);

        this.getGui().getButtonPanel().removeListener(this.listener);
        this.listener = null;
    }

    public void animateWin()
    {
        double totalWinAmount = getGui().getGameState().getTotalPayout(true);
        // The bet multiple is the payout divided by coins times lines; a payout of 200 with 5
        // coins and 10 lines gives 4, so the rollup lasts 1250.
        int rollupDuration = computeDelay(totalWinAmount/(getGui().getGameState().getCoinCount() * this.getGui().getGameState().getLineCount()));
        // Credits step toward the elapsed value plus the payout over the rollup time.
        getGui().getButtonPanel().setCreditsStep(totalWinAmount + getGui().getGameState().getElapsed(), false, rollupDuration);
        if(!getGui().getGameState().getAccumulator().hasLines())
        {
        	getGui().getButtonPanel().setBetValue(0.0, false, rollupDuration);
        }
    }

    /**
     * Package-private so CollectWinListener can end the state.
     */
    void finishState()
    {
        this.postStateEvent();
    }

    @Override
    public String toString()
    {
        return "GuiStateCollectWin (" + this.getStateId() + ")";
    }

    @Override
    public int getStateId()
    {
        return CollectWinState.ID;
    }

    @Override
    protected void onLeave()
    {
        if (this.pendingTask != null)
        {
            this.pendingTask.cancel();
            this.pendingTask = null;
        }

        this.getGui().getButtonPanel().removeListener(this.listener);
        // Leaving early sets credits to elapsed plus payout and the total win to zero, then
        // repeats the listener's counter update with the flag set to true.
        this.getGui().getButtonPanel().setCreditsAnimated(getGui().getGameState().getElapsed() + getGui().getGameState().getTotalPayout(true), true);
        this.getGui().getButtonPanel().setTotalWinAnimated(0.0, true);

        WinStats wins = this.getGui().getGameState().getWinStats();
        int movedChips = this.getGui().getGameState().getTotalHits(true);
        this.getGui().getButtonPanel().setGamesCount(0, wins.getTier(), true);
        this.getGui().getButtonPanel().setBetAmount(wins.getWinCount() + movedChips, wins.getTier(), true);
        this.postStateEvent();
    }
}
