/*
 * PowerStars gamble-lost state: it clears the feature's symbol sprites and then runs the base
 * class's onEnter. The sprites are therefore gone before any base entry work.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleShowLostState;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * PowerStars gui state gamble show lost
 */
public class GambleShowLostGuiState extends GambleShowLostState {
    public GambleShowLostGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        ((StarFeature) getGui()).clearSymbolSprites();

        super.onEnter(event);
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateGambleShowLost (" + getStateId() + ")";
    }
}
