/*
 * PowerStars free-games-end state: it hides the collect hint and calls resolveSpin before the base
 * class's onEnter runs. The free-games-more state makes the same calls after its base entry
 * instead.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * PowerStars gui state free games end
 */
public class FreeGamesEndGuiState extends GuiStateFreeGamesEnd {
    public FreeGamesEndGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        ((StarFeature)getGui()).updateCollectHint(false);
        ((StarFeature) getGui()).resolveSpin(getGui(), true, false, true, false, true, true);
        // Called last, so the base entry runs after the feature updates.
        super.onEnter(event);
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateFreeGamesEnd (" + getStateId() + ")";
    }
}
