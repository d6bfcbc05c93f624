/*
 * Paytable-opening state with the same add-on as the open state: after the base entry, a running
 * reel controller gets skipWins.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;

public class GuiStatePaytableOpening extends PaytableOpeningState
{
    public GuiStatePaytableOpening(GameView asd)
    {
        super(asd);
    }

    @Override protected void onEnter(SlotEvent event)
    {
        super.onEnter(event);
        // Idle reels are left alone.
        if (getGui().getReelController().isRunning())
        {
            getGui().getReelController().skipWins();
        }
    }
}
