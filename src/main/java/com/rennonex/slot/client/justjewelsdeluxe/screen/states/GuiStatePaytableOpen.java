/*
 * Paytable-open state that, once the inherited entry is done, calls skipWins on the reel
 * controller if it is still running.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpenState;

public class GuiStatePaytableOpen extends PaytableOpenState
{
    public GuiStatePaytableOpen(GameView asd)
    {
        super(asd);
    }

    @Override protected void onEnter(SlotEvent event)
    {
        super.onEnter(event);
        // Nothing extra happens when the reels are idle.
        if (getGui().getReelController().isRunning())
        {
            getGui().getReelController().skipWins();
        }
    }
}
