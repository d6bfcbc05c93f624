/*
 * State entered with the gamble screen open. After the base entry, it calls skipWins on the reel
 * controller when the controller reports running.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenOpen;

public class GuiStateCheckSound extends GuiStateGambleScreenOpen
{
    public GuiStateCheckSound(GameView asd)
    {
        super(asd);
    }

    @Override
    protected void onEnter(SlotEvent event)
    {
        super.onEnter(event);
        // Idle reels leave win playback untouched.
        if (getGui().getReelController().isRunning())
        {
            getGui().getReelController().skipWins();
        }
    }

}
