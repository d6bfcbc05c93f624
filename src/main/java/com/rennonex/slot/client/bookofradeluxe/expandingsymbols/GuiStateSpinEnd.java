/*
 * Finishes a spin before the next one can start. For variants above zero it limits the visible
 * line symbols, and when the reels are idle it updates counters and starts symbol animation. It
 * then refreshes console text, spin controls and the meter, and posts its state event at once.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.BeforeSpinExpandingState;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

public class GuiStateSpinEnd extends BeforeSpinExpandingState {
    public GuiStateSpinEnd(GameView inGameView) {
        super(inGameView);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        SpinState2 gameState = this.getGui().getGameState();

        // Hides every line symbol, then shows indexes 0 to lineCount - 1; with 10 lines, symbols 0
        // to 9 stay visible.
        if (this.getGui().getGameState().getVariantIndex() > 0) {
            AbstractLineContainer container = (AbstractLineContainer) this.getGui().getComponents().findById(GameView.componentIdWinLabel);
            container.setAllSymbolsVisible(false);

            for (int i = 0; i < gameState.getLineCount(); i++) {
                container.setSymbolVisible(i, true);
            }
        }

        if (gameState.getActiveSymbolCount() > 0) {
            if (!this.getGui().getReelController().isRunning()) {
                // Counters are updated only on this path, before the animation starts.
                this.getGui().updateCounters();
                this.getGui().setAnimating(true);
            }
        }

        this.getGui().refreshDisplay();

        BeforeSpinState.updateConsoleText(this.getGui());
        BeforeSpinState.updateSpinControls(this.getGui());
        this.getGui().updateMeter();
        postStateEvent();
    }
}
