package com.rennonex.slot.client.powerstars.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/**
 * A callback for updating the bonus text.
 */
class BonusTextUpdater implements Runnable {
    private final GameView gui;

    /**
     * Determines if this callback already ran, to avoid
     * it getting run twice.
     */
    private boolean done;

    /**
     * Create a new updater.
     *
     * @param gui The gui to use for updating.
     */
    public BonusTextUpdater(GameView gui) {
        this.gui = gui;
        this.done = false;
    }

    /**
     * Run the callback immediately.
     */
    public void runNow() {
        run();
        done = true;
    }

    /**
     * Run the callback.
     */
    @Override
    public void run() {
        if (!done) {
            final ConsolePanel b = gui.getButtonPanel();

            // Total win is shown as zero before the message is chosen.
            b.setTotalWinAnimated(0.0, true);
            final SpinState s = gui.getGameState().getAccumulator();

            if (s.hasLines() && !s.isOnlyLosing()) {
                String msg = gui.getSettings().expand("${console_bonusgametext}");
                msg = MiscUtil.replaceFirstOf(msg, "#0", ""
                        + s.getWinningLines());
                // "#1" gets total lines minus active lines. Only the first occurrence of each
                // placeholder is replaced.
                msg = MiscUtil.replaceFirstOf(msg, "#1", ""
                        + (s.getTotalLines() - s.getActiveLines()));
                b.setMessage(msg);
            } else
                gui.getButtonPanel().setMessage(
                        gui.getSettings().expand("${console_whilespintext}"));

            done = true;
        }
    }
}
