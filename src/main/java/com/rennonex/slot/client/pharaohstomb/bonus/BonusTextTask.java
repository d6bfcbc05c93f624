/*
 * Resets the console's total win to zero and sets its message, at most once per instance. When the
 * accumulator has lines and is not only losing, the message is the bonus-game text with the
 * winning-line count and the inactive-line count filled in; otherwise it is the while-spin text.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;

class BonusTextTask implements Runnable {
    private final GameView screen;
    /**
     * Set once the message is written, so any later run, including through runOnce, leaves the
     * console untouched.
     */
    private boolean done;
    
    public BonusTextTask(GameView screen) {
        this.screen = screen;
        this.done = false;
    }
    
    public void runOnce() {
        this.run();
        this.done = true;
    }

    @Override
    public void run() {

        if (! this.done) {
            // reset total win
            ConsolePanel console = this.screen.getButtonPanel();
            console.setTotalWinAnimated(0.0, true);
            
            // set console message
            SpinState accumulator = screen.getGameState().getAccumulator();
            if (accumulator.hasLines() && !accumulator.isOnlyLosing()) {
                String text = screen.getSettings().expand("${console_bonusgametext}");
                text = MiscUtil.replaceFirstOf(text, "#0",
                        ""+accumulator.getWinningLines());
                // #1 gets total minus active lines. For example, 20 total lines with 15 active and
                // 4 winning give #0 = 4 and #1 = 5.
                text = MiscUtil.replaceFirstOf(text, "#1",
                        ""+(accumulator.getTotalLines()-accumulator.getActiveLines()));
                console.setMessage(text);
                        
            } else {
                this.screen.getButtonPanel().setMessage(screen.getSettings().expand("${console_whilespintext}"));
            }

            this.done = true;
        }
    }
    
}
