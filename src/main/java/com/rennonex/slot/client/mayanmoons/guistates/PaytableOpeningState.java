package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * Mayan Moons paytable opening state
 */
public class PaytableOpeningState extends
        com.rennonex.slot.client.gui.state.PaytableOpeningState {

    /**
     * Constructor
     *
     * @param gui GameView
     */
    public PaytableOpeningState(GameView gui) {
        super(gui);
    }


    /**
     * Hide the gamble layers and call the superclass
     *
     * @param event SlotEvent
     */
    @Override
    protected void onEnter(SlotEvent event) {
        // Gamble layers are hidden before the base state opens the paytable; BeforeSpinState shows
        // them again on its next entry.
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
        return "MayanMoonsGuiStatePaytableOpening (" + getStateId() + ")";
    }
}
