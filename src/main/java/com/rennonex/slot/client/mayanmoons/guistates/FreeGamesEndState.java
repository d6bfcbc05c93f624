/*
 * Before the shared free-games-end behaviour, schedules the feature bonus sound 250 ms later and,
 * when the state is active, rebuilds the moon overlay: the first overlay is emptied and the
 * logic's grids are reset from the layout. If the second moon layer holds no TimelineNode, the
 * crescent backs of every hit cell are redrawn and the grids updated.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * End of free games GUI State for Mayan Moons
 */
public class FreeGamesEndState extends GuiStateFreeGamesEnd {

    /**
     * Constructor
     *
     * @param gui GameView
     */
    public FreeGamesEndState(GameView gui) {
        super(gui);
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd#onEnter(com.rennonex.slot.client.event.SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {
        // Scheduled even when the state is not active.
        getFeatureScreen().playFeatureBonusSound(250);
        if(isActive()) {
            getFeatureScreen().getFirstOverlay().removeAll();
            getGame().initGrids(getFeatureScreen().getLayout());
            // hasSpecialSymbol counts TimelineNode children; when any exist the grids stay as
            // reset and no crescent backs are drawn.
            if(!getFeatureScreen().hasSpecialSymbol(getFeatureScreen().getSecondMoonLayer())) {
                // clean up the overlays
                getFeatureScreen().drawAllCrescentBacks();
                getGame().updateGrids(getFeatureScreen().getLayout());
            }
        }
        // The base entry runs only after the overlay work.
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
        return "MayanMoonsGuiStateFreeGamesEnd (" + getStateId() + ")";
    }
}
