package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * Mayan Moons gamble screen opening state
 */
public class GambleScreenOpeningState extends com.rennonex.slot.client.gui.state.GambleScreenOpeningState {

    public GambleScreenOpeningState(GameView gui) {
        super(gui);
    }


    /**
     * Hide the gamble layers and call the superclass
     *
     * @param event SlotEvent
     */
    @Override
    protected void onEnter(SlotEvent event) {
        // Gamble layers are hidden before the base state opens the gamble screen; BeforeSpinState
        // shows them again on entry.
        getFeatureScreen().setGambleLayersHidden(true);
        super.onEnter(event);
    }


    /**
     * Get the client GUI
     *
     * @return MayanMoonsFeatureScreen
     */
    MayanMoonsFeatureScreen getFeatureScreen() {
        return (MayanMoonsFeatureScreen) getGui();
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiState#toString()
     */
    @Override
    public String toString() {
        return "MayanMoonsGuiStateGambleScreenOpening (" + getStateId() + ")";
    }
}
