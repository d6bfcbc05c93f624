/*
 * Starts the opening special-win step. It stops running win animations, loads the game data from
 * the state's labels, registers itself as the result handler on the shared reel controller, sets
 * skip-opening and starts loading the result. The state stays until finish is called, which posts
 * the state event.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationOpeningState;
import com.rennonex.slot.client.theroyals.TheRoyalsGameData;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class GuiStateStart extends SpecialWinVisualizationOpeningState {

    public GuiStateStart(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        if (getGui().getReelController() != null && getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
        }

        // init local data
        String []config = getGui().getGameState().getLabels();
        // The config is loaded before isEnabled is read for loadResult's first argument.
        getRoyalsGame().loadConfig(config);

        getRoyalsData().setResultHandler(this);
        // The handler and the skip-opening flag are set before loadResult, so both are in place
        // when the result load starts.
        getRoyalsData().setSkipOpening(true);
        getRoyalsData().loadResult(getRoyalsGame().isEnabled(), true);
    }

    public void finish() {
        postStateEvent();
    }

    TheRoyalsGameData getRoyalsGame() {
        return (TheRoyalsGameData)super.getSlot();
    }

    // convenience
    TheRoyalsReelController getRoyalsData() {
        return TheRoyalsReelController.getInstance();
    }

}
