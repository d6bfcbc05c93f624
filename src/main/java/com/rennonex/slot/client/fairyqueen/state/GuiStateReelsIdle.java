/*
 * Clears reel symbol highlighting both before and after the gamble-screen-opening superclass
 * enters, so highlighting stays off whatever that superclass does.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleScreenOpeningState;

public class GuiStateReelsIdle extends GambleScreenOpeningState {
    public GuiStateReelsIdle(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
    	((FairyQueenScreen)getGui()).highlightReelSymbols(getGui(), false);
        super.onEnter(event);
        ((FairyQueenScreen)getGui()).highlightReelSymbols(getGui(), false);
	}
}
