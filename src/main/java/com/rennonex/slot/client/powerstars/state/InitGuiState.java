/*
 * PowerStars init state: feature overlays are reset before the base class's onEnter. After it,
 * refreshHighlight runs with false, the collect hint is hidden and resolveSpin is called, so the
 * base entry runs between the two feature steps.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * PowerStars gui state init
 */
public class InitGuiState extends InitState {
    public InitGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        ((StarFeature) getGui()).resetFeatureOverlays();
        super.onEnter(event);
        ((StarFeature)getGui()).refreshHighlight(false);
        ((StarFeature)getGui()).updateCollectHint(false);
        ((StarFeature) getGui()).resolveSpin(getGui(), true, false, true, false, true, true);
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateInit (" + getStateId() + ")";
    }
}
