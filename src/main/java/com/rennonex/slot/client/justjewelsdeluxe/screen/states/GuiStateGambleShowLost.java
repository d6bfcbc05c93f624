/*
 * Final, non-subclassable lost-gamble state that hides the lucky-win display before the inherited
 * lost-gamble entry runs.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleShowLostState;
import com.rennonex.slot.client.justjewelsdeluxe.screen.JustJewelsDeluxeGameScreen;

public final class GuiStateGambleShowLost extends GambleShowLostState
{
    public GuiStateGambleShowLost(GameView gui)
    {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event)
    {
        ((JustJewelsDeluxeGameScreen) getGui()).hideLuckyWin ();
        // Order matters here: the base entry sees the display already hidden.
        super.onEnter(event);
    }

}
