/*
 * Button-panel listener for the collect-win state. Of its GameView callbacks, only clear, setSpeed
 * and run act, and clear and setSpeed can end the state through finishState. When clear finds
 * chips to move, it schedules itself. Its run then sets the games count to zero and the bet amount
 * to the win count plus the moved chips, passing false where onLeave passes true.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.GameView;

class CollectWinListener implements GameView, Runnable
{
    private final GuiStateCollectWin collectState;

    CollectWinListener(GuiStateCollectWin collectState)
    {
        this.collectState = collectState;
    }

    @Override
    public void clear()
    {
        // With no hits the state ends at once; otherwise the counter update is deferred by 1000
        // through the display scheduler, and the state stays open.
        if (this.collectState.getGui().getGameState().getTotalHits(true) > 0)
        {
            this.collectState.getGui().getDisplay().scheduleAfter(this, 1000);
        }
        else
        {
            this.collectState.finishState();
        }
    }

    @Override
    public void setPanel(AnimationType animType, boolean jumpTo){}

    @Override
    public void setActive(boolean force){}

    @Override
    public void reset(){}

    @Override
    public void setCount(int tag){}

    @Override
    public void onShown(StatefulGroup b){}

    @Override
    public void setBet(int tag){}

    @Override
    public void onHidden(StatefulGroup b){}

    @Override
    public void setLines(int tag){}

    @Override
    public void setMultiplier(int d){}

    @Override
    public void onItemClicked(StatefulGroup b){}

    @Override
    public void setSpeed(int tag)
    {
        WinStats wins = this.collectState.getGui().getGameState().getWinStats();
        int movedChips = this.collectState.getGui().getGameState().getTotalHits(true);

        // Example: a win count of 3 and 2 moved chips end the state only when tag is 5; any other
        // tag is ignored.
        if (tag == wins.getWinCount() + movedChips)
        {
            this.collectState.finishState();
        }
    }

    @Override
    public void run()
    {
        int chipsToMove = this.collectState.getGui().getGameState().getTotalHits(true);
        WinStats wins = this.collectState.getGui().getGameState().getWinStats();
        this.collectState.getGui().getButtonPanel().setGamesCount(0, wins.getTier(), false);
        this.collectState.getGui().getButtonPanel().setBetAmount(wins.getWinCount() + chipsToMove, wins.getTier(), false);
    }
}
