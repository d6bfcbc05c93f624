/*
 * Extends the base init state so that, on entry while the reels are still running, dolphins are
 * highlighted when the spin has a dolphin win.
 */
package com.rennonex.slot.client.dolphinspearl.gui.state;

import com.rennonex.slot.client.dolphinspearl.DolphinsPearlGame;
import com.rennonex.slot.client.dolphinspearl.gui.DolphinsPearlScreen;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;

public class HighlightOnSpinEndAction extends InitState {

    public HighlightOnSpinEndAction(GameView ctx) {
        super(ctx);
    }

    @Override
    protected void onEnter(SlotEvent e) {
        // The base entry runs first, and the highlight is applied on top of whatever it sets up.
        super.onEnter(e);
        if (getGui().getReelController().isRunning()) {
            if (getGame().hasDolphinsWin()) {
                getScreen().highlightDolphins();
            }
        }
    }

    /**
     * Both helpers cast to the types DolphinsPearlClient creates.
     */
    DolphinsPearlScreen getScreen() {
        return (DolphinsPearlScreen) getGui();
    }

    DolphinsPearlGame getGame() {
        return (DolphinsPearlGame)getSlot();
    }
}
