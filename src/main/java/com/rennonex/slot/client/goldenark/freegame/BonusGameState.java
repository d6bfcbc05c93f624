/*
 * Prepares the before-spin display for a bonus game round and then posts its state event so the
 * state machine moves on. onEnter shows one win-label entry per active line and starts counter
 * animation only when symbols are active and the reels are idle. It then refreshes the console
 * text, the spin controls and the meter through BeforeSpinState's shared helpers.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.BeforeSpinExpandingState;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

public class BonusGameState extends BeforeSpinExpandingState {
    public BonusGameState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent e) {
        SpinState2 slot = getGui().getGameState();
        // hide all entries, then show one per active line
        AbstractLineContainer lineContainer = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
        lineContainer.setAllSymbolsVisible(false);
        // Entries 0 to getLineCount()-1 are shown: with 10 lines, entries 0 to 9 become visible
        // and all others stay hidden.
        for(int i=0; i < slot.getLineCount(); i++) {
            lineContainer.setSymbolVisible(i, true);
        }
        if (slot.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning()) {
            getGui().updateCounters();
            getGui().setAnimating(true);
        }
        getGui().refreshDisplay();
        BeforeSpinState.updateConsoleText(getGui());
        BeforeSpinState.updateSpinControls(getGui());
        getGui().updateMeter();
        postStateEvent();
    }
}
