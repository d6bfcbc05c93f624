/*
 * On entry, refreshes the Royals game data from the game state's labels. It then either lets the
 * inherited collect-win handling run or posts the state event straight away to skip it.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.CollectWinState;
import com.rennonex.slot.client.theroyals.TheRoyalsGameData;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class GuiStateCheckResults extends CollectWinState {

    public GuiStateCheckResults(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        // update slot status
        String[] config = getGui().getGameState().getLabels();
        getRoyalsGui().loadConfig(config);

        // collect the wins only without a value and with credit left, else go on at once
        if (getRoyalsGui().getValueCount() <= 0 && TheRoyalsReelController.getInstance().hasCredit()) {
            super.onEnter(msg);
        }
        else {
            postStateEvent();
        }
    }

    TheRoyalsGameData getRoyalsGui() {
        // Despite its name, this returns the slot data cast to TheRoyalsGameData, not the GUI.
        return (TheRoyalsGameData) super.getSlot();
    }
}
