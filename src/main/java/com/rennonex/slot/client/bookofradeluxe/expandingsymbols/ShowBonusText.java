/*
 * Writes one console message for the current spin and resets the animated total win to zero, then
 * marks itself done so that later runs do nothing. When the accumulated spin has lines and
 * isOnlyLosing is false, it fills the bonus-game text; otherwise it shows the while-spin text.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/**
 * Shows the bonus game or spin text in the console, at most once.
 */
class ShowBonusText
        implements Runnable {
    private final GameView game;
    private boolean done;

    /**
     * Prepare the label display.
     */
    public ShowBonusText(final GameView game) {
        this.game = game;
        this.done = false;
    }

    /**
     * Run to show text
     */
    public void runOnce() {

        // runOnce shows the text if it has not been shown yet and marks the task done either way.
        run();

        done = true;
    }

    /**
     * Necessary Runnable implementation, displays the label
     */
    @Override
    public void run() {

        final SpinState spin;
        final ConsolePanel panel;

        if (!done) {
            panel = game.getButtonPanel();
            panel.setTotalWinAnimated(0.0, true);

            spin = game.getGameState().getAccumulator();

            if (spin.hasLines() && !spin.isOnlyLosing()) {
                String text;
                text = game.getSettings().expand("${console_bonusgametext}");
                // #0 gets the winning lines and #1 gets total minus active lines; for example, 10
                // total and 7 active put 3 in place of #1.
                text = MiscUtil.replaceFirstOf(text, "#0", "" + spin.getWinningLines());
                text = MiscUtil.replaceFirstOf(text, "#1", "" + (spin.getTotalLines() - spin.getActiveLines()));
                panel.setMessage(text);
            } else {
                game.getButtonPanel().setMessage(game.getSettings().expand("${console_whilespintext}"));
            }
            done = true;
        }
    }
}
