/*
 * PowerStars state for changing the bet: it hides the collect hint and calls resolveSpin before
 * handing over to the base class's onEnter. The base entry therefore runs after those feature
 * calls.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ChangeBetState;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * PowerStars gui state change bet
 */
public class ChangeBetGuiState extends ChangeBetState {
    public ChangeBetGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        ((StarFeature)getGui()).updateCollectHint(false);
        ((StarFeature)getGui()).resolveSpin(getGui(), true, true, true, false, false, true);

        // Runs last, after both feature calls.
        super.onEnter(event);
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateChangeBet (" + getStateId() + ")";
    }
}
