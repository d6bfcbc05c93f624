/*
 * Prepares the display before a spin by showing the win-label symbols for each active line,
 * starting win animation when there are active wins, and highlighting dolphins for a dolphin win.
 * It then refreshes the display, console, spin controls and meter, and posts the state event last.
 */
package com.rennonex.slot.client.dolphinspearl.gui.state;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.dolphinspearl.DolphinsPearlGame;
import com.rennonex.slot.client.dolphinspearl.gui.DolphinsPearlScreen;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

public class WinHighlightState extends BeforeSpinState {

    public WinHighlightState(GameView ctx) {
        super(ctx);
    }

    @Override
    protected void onEnter(SlotEvent e) {
        SpinState2 st = getGui().getGameState();
        AbstractLineContainer winLabel = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
        // Hides every label symbol, then shows indices 0 to getLineCount()-1; with 10 lines,
        // indices 0 to 9 are visible.
        winLabel.setAllSymbolsVisible(false);
        for (int i = 0; i < st.getLineCount(); i++) {
            winLabel.setSymbolVisible(i, true);
        }

        // Counters and the animating flag change only when the reels have stopped, but the dolphin
        // highlight applies in both cases.
        if (st.getActiveSymbolCount() > 0) {
            if (! getGui().getReelController().isRunning()) {
                getGui().updateCounters();
                getGui().setAnimating(true);
            }
            DolphinsPearlGame dc = (DolphinsPearlGame)getSlot();
            if (dc.hasDolphinsWin()) {
                ((DolphinsPearlScreen)getGui()).highlightDolphins();
            }

        }

        getGui().refreshDisplay();
        updateConsoleText(getGui());
        updateSpinControls(getGui());
        getGui().updateMeter();

        // The event is posted only after every display update above.
        postStateEvent();
    }
}
