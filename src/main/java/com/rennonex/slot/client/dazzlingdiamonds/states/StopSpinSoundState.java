/*
 * Gamble-screen-open state whose entry runs the inherited logic and then calls skipWins on the
 * reel controller, only while that controller reports running.
 */
package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenOpen;

public class StopSpinSoundState extends GuiStateGambleScreenOpen {

    public StopSpinSoundState(GameView g) {
        super(g);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);
        if (getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
        }
    }

}
