package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * Mayan Moons decide gamble state
 */
public class DecideGambleState extends com.rennonex.slot.client.gui.state.DecideGambleState {

    /**
     * Constructor
     *
     * @param gui GameView
     */
    public DecideGambleState(GameView gui) {
        super(gui);
    }


    /**
     * Draw the moon transforms and the moon combination before deciding
     *
     * @param event SlotEvent
     */
    @Override
    protected void onEnter(SlotEvent event) {
        // Transforms are drawn only when free spins were won and the second moon layer holds no
        // TimelineNode yet.
        if(!getFeatureScreen().hasSpecialSymbol(getFeatureScreen().getSecondMoonLayer()) &&
                getGame().isFreeSpinsWon()) {
            getFeatureScreen().drawMoonTransforms(getGame());
        }
        // The moon combination is redrawn only when 'X' symbols are among the wins.
        if(getGame().hasXSymbols(getGame().getWinArray())) {
            getFeatureScreen().drawMoonCombination();
        }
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


    /**
     * Get the client logic
     *
     * @return MayanMoonsSlotLogic
     */
    MayanMoonsSlotLogic getGame() {
        return (MayanMoonsSlotLogic) getSlot();
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiState#toString()
     */
    @Override
    public String toString() {
        return "MayanMoonsGuiStateDecideGamble (" + getStateId() + ")";
    }
}
