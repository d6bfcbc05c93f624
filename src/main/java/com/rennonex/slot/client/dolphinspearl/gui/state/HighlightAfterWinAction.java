/*
 * Runs the base win-animation completion check, then highlights every visible dolphin when the
 * spin holds a dolphin win of four or more.
 */
package com.rennonex.slot.client.dolphinspearl.gui.state;

import com.rennonex.slot.client.dolphinspearl.DolphinsPearlGame;
import com.rennonex.slot.client.dolphinspearl.gui.DolphinsPearlScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.WinAnimationsState;

public class HighlightAfterWinAction extends WinAnimationsState {

    public HighlightAfterWinAction(GameView ctx) {
        super(ctx);
    }

    @Override
    protected void checkAnimationDone() {
        super.checkAnimationDone();
        // The cast holds because DolphinsPearlClient creates the slot as a DolphinsPearlGame.
        DolphinsPearlGame dc = (DolphinsPearlGame)getSlot();
        if (dc.hasDolphinsWin()) {
            ((DolphinsPearlScreen)getGui()).highlightDolphins();
        }
    }
}
