/*
 * Initial screen state that shows the lucky-win display after the inherited init entry.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.slot.client.justjewelsdeluxe.screen.JustJewelsDeluxeGameScreen;

public class GuiStateInit extends InitState
{
    public GuiStateInit(GameView asd)
    {
        super(asd);
    }


    @Override
    protected void onEnter(SlotEvent event)
    {
        // The cast after this call requires the view to be a JustJewelsDeluxeGameScreen.
        super.onEnter (event);
        ((JustJewelsDeluxeGameScreen) getGui()).showLuckyWin();
    }
}
