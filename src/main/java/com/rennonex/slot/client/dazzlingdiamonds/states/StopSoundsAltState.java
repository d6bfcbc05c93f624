/*
 * Paytable-opening state that runs the inherited entry logic first. Afterwards it calls skipWins
 * on the reel controller, but only when the controller reports that it is running; an idle
 * controller is left untouched.
 */
package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;

public class StopSoundsAltState extends PaytableOpeningState {

    /**
     * construct state instance.
     * @param g associated GUI instance
     */
    public StopSoundsAltState(GameView g) {
        super(g);
    }

    /* (non-Javadoc)
     * @see com.rennonex.slot.client.gui.state.GuiState#onEnter(com.rennonex.slot.client.event.SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);
        if (getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
        }
    }

}
