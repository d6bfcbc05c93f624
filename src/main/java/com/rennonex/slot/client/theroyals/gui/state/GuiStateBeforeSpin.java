/*
 * Readies the display on entering the before-spin state. It shows line symbol labels for the
 * active lines, checks spin completion on the scene, and refreshes the display, console text, spin
 * controls and meter. It then posts the state event, so the state machine moves on at once.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.theroyals.gui.BonusGameScene;

/**
 * Just prepare the gui
 * 
 */
public class GuiStateBeforeSpin extends BeforeSpinState {

    /**
     * Default ctor.
     * 
     * @param gui the top game container
     */
    public GuiStateBeforeSpin(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        // update line labels
        AbstractLineContainer lines = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
        // Hiding all labels first and then showing indices 0 to lineCount-1 leaves every label
        // beyond the line count hidden; with 10 lines only 0 to 9 are shown.
        lines.setAllSymbolsVisible(false);
        for (int i = 0; i < getSlot().getLineCount(); i++) {
            lines.setSymbolVisible(i, true);
        }

        getRoyalsGui().checkSpinCompletion();
        getGui().refreshDisplay();
        updateConsoleText(getGui());
        updateSpinControls(getGui());
        getGui().updateMeter();
        postStateEvent();
    }

    BonusGameScene getRoyalsGui() {
        // The cast assumes the game view is a BonusGameScene; any other view throws
        // ClassCastException here.
        return (BonusGameScene) getGui();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("GuiStateBeforeSpin (");
        b.append(getStateId());
        b.append(")");
        return b.toString();
    }
}
