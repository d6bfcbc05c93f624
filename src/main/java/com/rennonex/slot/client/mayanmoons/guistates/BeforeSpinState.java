/*
 * Extends the shared before-spin GUI state so that, on entry, the feature screen's moon and gamble
 * layers are set from the last result before the base behaviour runs, and the cells of the first
 * 'N' win are then cleared from the reel board. On exit the gamble layers are hidden again, so
 * they stay visible only while this state is active. The accessors cast the shared GUI and slot to
 * their Mayan Moons types, which holds when the state is registered by
 * MayanMoonsFeatureScreen.registerStates.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.GameMode;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * Mayan Moons before spin state implementation
 */
public class BeforeSpinState extends com.rennonex.slot.client.gui.state.BeforeSpinState {

    public BeforeSpinState(GameView gui) {
        super(gui);
    }


    /**
     * Prepare the moon layers and gamble layers for the spin, then remove
     * the special symbols from the reel board.
     *
     * @param event SlotEvent the event that triggers the state
     */
    @Override
    protected void onEnter(SlotEvent event) {      
        // With no lines all layer work is skipped; the base entry and drawMoonPositions still run.
        if(getGame().getAccumulator().hasLines()) {
        	// The moon combination is redrawn only when not every line wins; drawMoonCombination
        	// empties both gamble layers before drawing.
        	if (!getGame().getAccumulator().isAllWinning()){
        		getFeatureScreen().drawMoonCombination();
        	}
            getFeatureScreen().getFirstMoonLayer().removeAll();
            // With no 'X' entries in the win array the gamble layers are emptied again; otherwise
            // what drawMoonCombination placed there stays.
            if(getGame().countXSymbols(getSlot().getWinArray()) == 0){
                getFeatureScreen().clearGambleLayers();
            }
            getFeatureScreen().setGambleLayersHidden(false);
        }
        super.onEnter(event);
        drawMoonPositions();
    }


    /*
     * @see com.rennonex.slot.client.gui.state.BeforeSpinState#onExit()
     */
    @Override
    protected void onExit() {
        // Pairs with the unhide in onEnter.
        getFeatureScreen().setGambleLayersHidden(true);
        super.onExit();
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


    /**
     * Remove the positions of the first 'N' win from the reel board.
     */
    void drawMoonPositions() {
        // Acts only while there are lines and the reel controller is running.
        if(getSlot().getAccumulator().hasLines() &&
                getGui().getReelController().isRunning()) {
            ReelPattern special = null;
            // Only the first 'N' entry of the win array is used; later 'N' entries are ignored.
            for(int i=0; i<getSlot().getWinArray().length; i++) {
                if(getSlot().getWinArray()[i].symbol == 'N') {
                    special = getSlot().getWinArray()[i];
                    break;
                }
            }
            // The reel board must be found and attached, otherwise nothing is removed.
            AbstractGrid symbolGrid = (AbstractGrid) getGui().getComponents().findById(GameView.componentIdReelBoard);
            if(special != null && symbolGrid != null &&
                    symbolGrid.isAttached()) {
                GameMode config = getSlot().getReelSetup();
                // A symbol grid is built from the current reel stops and reel set, and the win's
                // positions on it give the column and row pairs removed below.
                CellPositions xSymbols = special.getWinPositions(CellPositions.buildSymbolGrid(
                        getSlot().getReelStops(), getSlot().getReelSet(), config.getColumnCount()),
                        config.getCellPositions());
                for(int i = 0; i< xSymbols.size(); i++) {
                    symbolGrid.removeSymbol(xSymbols.getColumn(i), xSymbols.getRow(i));
                }
            }
        }
    }


    /*
     * @see com.rennonex.slot.client.gui.state.GuiState#toString()
     */
    @Override
    public String toString() {
        return "MayanMoonsGuiStateBeforeSpin (" + getStateId() + ")";
    }

}
