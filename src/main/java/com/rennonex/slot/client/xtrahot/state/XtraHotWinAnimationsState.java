/*
 * After the base win animations end, passes each special-symbol item of the slot's win array to
 * the game view to update its highlighted components. Other items are skipped, and an empty array
 * changes nothing.
 */
package com.rennonex.slot.client.xtrahot.state;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;

public class XtraHotWinAnimationsState extends com.rennonex.slot.client.gui.state.WinAnimationsState {

    public XtraHotWinAnimationsState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onExit() {
        super.onExit();
        // The GUI must be the game view for this cast to succeed.
        XtraHotGameView game = (XtraHotGameView)getGui();
        ReelPattern[] items = getSlot().getWinArray();
        int i = 0;
        for (i = 0; i < items.length; i++) {
            if (items[i] instanceof SpecialSymbol) {
                game.updateHighlightedComponents(items[i]);
            }
        }
    }

    @Override
    public String toString()
    {
        return "GuiStateWinAnimations (" + getStateId() + ")";
    }
}
