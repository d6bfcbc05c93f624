/*
 * Builds the Dolphin's Pearl game screen and registers its six GUI states on the event bus. Those
 * states call back into highlightDolphins, which reads the reel set and stops from the shared game
 * state and marks matching cells on the symbol grid inside the reel board.
 */
package com.rennonex.slot.client.dolphinspearl.gui;

import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.dolphinspearl.gui.state.BonusPanelAltSetup;
import com.rennonex.slot.client.dolphinspearl.gui.state.BonusPanelSetup;
import com.rennonex.slot.client.dolphinspearl.gui.state.HighlightAfterWinAction;
import com.rennonex.slot.client.dolphinspearl.gui.state.HighlightOnSpinEndAction;
import com.rennonex.slot.client.dolphinspearl.gui.state.WinHighlightState;
import com.rennonex.slot.client.dolphinspearl.gui.state.WinPresentationState;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class DolphinsPearlScreen extends GameView {

    public DolphinsPearlScreen(SpinState2 spinState2, HandlerChain decoratorChain, Container baseContainer, TimedTaskQueue timedTaskQueue, GuiStateManager stateManager, SlotEventDispatcher eventDispatcher, PlaybackContext mainCtx, NumberFormatter numberFormatter) {
        super(spinState2, decoratorChain, baseContainer, timedTaskQueue, stateManager, eventDispatcher, mainCtx, numberFormatter);
    }

    @Override
    public void registerStates() {
        // The base states are registered first, and this game's states are added after them.
        super.registerStates();

        this.getEventBus().addState(new HighlightOnSpinEndAction(this));
        this.getEventBus().addState(new WinHighlightState(this));
        this.getEventBus().addState(new WinPresentationState(this));
        this.getEventBus().addState(new HighlightAfterWinAction(this));
        this.getEventBus().addState(new BonusPanelAltSetup(this));
        this.getEventBus().addState(new BonusPanelSetup(this));
    }

    /** Enables every visible 'D' symbol on the reel board. */
    public void highlightDolphins() {
        // Expects the reel board to be an AbstractGrid whose child at index 1 is a SymbolGrid; any
        // other layout throws ClassCastException.
        SymbolGrid mainGrid = (SymbolGrid) ((AbstractGrid) getComponents().findById(GameView.componentIdReelBoard)).getChild(1);
        ReelSet reelSet = getGameState().getReelSet();
        int reelStops[] = getGameState().getReelStops();
        // Reel i shows the symbols from its stop onward, so with step 3 and a stop of 10 on reel
        // 2, positions 10, 11 and 12 map to cells (2,0), (2,1) and (2,2).
        for (int i = getLayout().count - 1; i >= 0; i--) {
            for (int t = 0; t < getLayout().step; t++) {
                if (reelSet.symbolAt(i, reelStops[i]+t) == 'D') {
                    // Cells are only ever turned on here, so cells enabled earlier stay enabled
                    // through this call.
                    mainGrid.setSymbolEnabled(i, t, true);
                }
            }
        }
    }


}
