package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * Free games start state for Mayan Moons
 */
public class FreeGamesStartState extends GuiStateFreeGamesStart {

    /**
     * Constructor
     *
     * @param gui GameView
     */
    public FreeGamesStartState(GameView gui) {
        super(gui);
    }


    /**
     * Initialize free games cell grid
     *
     * @param event SlotEvent
     */
    @Override
    protected void onEnter(SlotEvent event) {
        // Skipped only for an only-losing result during free games, where the moon grid carries
        // on.
        if(!getGame().getAccumulator().isOnlyLosing() ||
                !getGame().getAccumulator().hasLines()) {
            // reset the moon grid:
            getGame().initGrids(getFeatureScreen().getLayout());
            // With a TimelineNode on the second moon layer, crescent backs are not redrawn and the
            // grids are not updated.
            if(!getFeatureScreen().hasSpecialSymbol(getFeatureScreen().getSecondMoonLayer())) {
                // clean up the overlays
                getFeatureScreen().drawAllCrescentBacks();
                getGame().updateGrids(getFeatureScreen().getLayout());
            }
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
        return "MayanMoonsGuiStateFreeGamesStart (" + getStateId() + ")";
    }
}
