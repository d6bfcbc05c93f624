/*
 * PowerStars free-games-more state: it lets the base class's onEnter run first. It then hides the
 * collect hint and calls resolveSpin with the same arguments the free-games-end state uses.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * PowerStars gui state free games more
 */
public class FreeGamesMoreGuiState extends GuiStateFreeGamesMore {
    public FreeGamesMoreGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        // Stays first so the feature calls below act after the base entry.
        super.onEnter(event);

        ((StarFeature)getGui()).updateCollectHint(false);
        ((StarFeature) getGui()).resolveSpin(getGui(), true, false, true, false, true, true);
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateFreeGamesMore (" + getStateId() + ")";
    }
}
