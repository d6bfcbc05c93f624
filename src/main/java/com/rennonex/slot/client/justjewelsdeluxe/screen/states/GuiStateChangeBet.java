/*
 * Bet-change screen state that hides the lucky-win display and then runs the inherited bet-change
 * entry.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ChangeBetState;
import com.rennonex.slot.client.justjewelsdeluxe.screen.JustJewelsDeluxeGameScreen;

public class GuiStateChangeBet extends ChangeBetState
{
    public GuiStateChangeBet(GameView asd)
    {
        super(asd);
    }


    @Override
    protected void onEnter(SlotEvent event)
    {
        ((JustJewelsDeluxeGameScreen) getGui()).hideLuckyWin ();
        // This runs after the hide, so the base entry already sees the display hidden.
        super.onEnter(event);
    }
}
