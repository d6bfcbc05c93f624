package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.engine.ui.widget.Button;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ButtonPanelListener;

/**
 * Drives the counter step of collecting a win: once the rollup ends, it either finishes the state
 * or animates the counter from 0 up to the stored count plus the chips won this spin.
 */
class CollectWinListener implements ButtonPanelListener, Runnable
{
    private final GuiStateCollectWin collectState;

    CollectWinListener(GuiStateCollectWin collectState)
    {
        this.collectState = collectState;
    }

    @Override
    public void onRollupFinished()
    {
        // With chips to move, the counter runs 1000 later through run(). With none, nothing is
        // left to animate, so the state finishes at once.
        if (this.collectState.getGui().getGameState().getWinCount(true) > 0)
        {
            this.collectState.getGui().getDisplay().schedule(this, 1000);
        }
        else
        {
            this.collectState.finishState();
        }
    }

    @Override
    public void onModeChanged(AnimationType animType, boolean jumpTo){}

    @Override
    public void onEnabledChanged(boolean force){}

    @Override
    public void onRollupStarted(){}

    @Override
    public void onCounterStarted(int tag){}

    @Override
    public void onButtonPressed(Button b){}

    @Override
    public void onCounterStopped(int tag){}

    @Override
    public void onButtonReleased(Button b){}

    @Override
    public void onCounterChanged(int tag){}

    @Override
    public void onWinChanged(int d){}

    @Override
    public void onButtonClicked(Button b){}

    @Override
    public void onCounterFinished(int tag)
    {
        // Only the counter whose tag equals the end value set in run() ends the state. Other
        // counters finishing are ignored.
        WinStats wins = this.collectState.getGui().getGameState().getWinStats();
        int movedChips = this.collectState.getGui().getGameState().getWinCount(true);

        if (tag == wins.getCount() + movedChips)
        {
            this.collectState.finishState();
        }
    }

    @Override
    public void run()
    {
        // Restarts the counter at 0 and runs it to count plus moved chips, e.g. 12 stored and 3
        // won gives 15, bounded by the limit. skip() makes the same calls with true.
        int chipsToMove = this.collectState.getGui().getGameState().getWinCount(true);
        WinStats wins = this.collectState.getGui().getGameState().getWinStats();
        this.collectState.getGui().getButtonPanel().setCounterStart(0, wins.getLimit(), false);
        this.collectState.getGui().getButtonPanel().setCounterEnd(wins.getCount() + chipsToMove, wins.getLimit(), false);
    }
}
