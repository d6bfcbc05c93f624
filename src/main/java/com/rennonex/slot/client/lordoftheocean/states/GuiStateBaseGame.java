/*
 * Base-game entry state: on entering, it re-shows line wins and restarts the win presentation left
 * over from the last spin. It then refreshes the display, console text, spin controls and meter
 * before posting its state event.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.BeforeSpinExpandingState;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

public class GuiStateBaseGame extends BeforeSpinExpandingState
{
    public GuiStateBaseGame(GameView gui)
    {
        super(gui);
    }
    
    @Override
    protected void onEnter(SlotEvent ev)
    {
        SpinState2 state = getGui().getGameState();

        if (getGui().getGameState().getActiveSymbolCount() > 0)
        {
            AbstractLineContainer paylines = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
            paylines.setAllLineWinsVisible(false);
            paylines.setAllLineWinsVisible(false);
            
            for (int i = 0; i < state.getLineCount(); i++)
            {
            	paylines.setLineWinVisible(i, true);
            }
        }

        // The presentation restarts only while the reels are stopped, so nothing is restarted
        // while the reel controller is still running.
        if (state.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning())
        {
            getGui().updateCounters();
            getGui().startWinPresentation(state.getWinArray(), true);
        }

        getGui().refreshDisplay();
        BeforeSpinState.updateConsoleText(getGui());
        BeforeSpinState.updateSpinControls(getGui());

        getGui().updateMeter();
        this.postStateEvent();
    }
}
