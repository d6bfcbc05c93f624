/*
 * PowerStars state entered before a spin: after the base class's onEnter runs, it hides the
 * collect hint and calls resolveSpin on the game view. The game view must be a StarFeature, or the
 * cast throws ClassCastException.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * PowerStars gui state before spin
 */
public class BeforeSpinGuiState extends BeforeSpinState {
    public BeforeSpinGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);

        // The feature is both the receiver and the first argument of resolveSpin.
        final StarFeature feature = (StarFeature) this.getGui();

        feature.updateCollectHint(false);
        feature.resolveSpin(feature, true, false, true,
                false, true, true);
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateBeforeSpin (" + getStateId() + ")";
    }
}
