/*
 * Before-spin screen state that, after the inherited entry work, shows the lucky-win display on
 * the deluxe game screen.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.justjewelsdeluxe.screen.JustJewelsDeluxeGameScreen;

public class GuiStateBeforeSpin extends BeforeSpinState
{
    public GuiStateBeforeSpin(GameView asd)
    {
        super(asd);
    }


    @Override
    protected void onEnter(SlotEvent event)
    {
        // getGui() must be a JustJewelsDeluxeGameScreen, or the cast below throws.
        super.onEnter(event);
        ((JustJewelsDeluxeGameScreen) getGui()).showLuckyWin();
    }
}
