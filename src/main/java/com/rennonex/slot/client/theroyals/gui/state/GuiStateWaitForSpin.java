/*
 * Drives the waiting phase of the special-win visualization. On entry it stops running win
 * animations and reloads the game data from the labels. When the game is enabled, has exactly one
 * value, or the engine runs an open-round check, it shows either the pending bets' total or the
 * while-spin text and starts loading the result. It then waits: each VISUALIZATION_STEP event
 * reloads the config and the result again, and tension flag changes are passed to the controller's
 * tension sounds. No state event is posted here.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationState;
import com.rennonex.slot.client.theroyals.TheRoyalsGameData;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class GuiStateWaitForSpin extends SpecialWinVisualizationState {

    public GuiStateWaitForSpin(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        if (getGui().getReelController() != null && getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
        }

        String[] config = getGui().getGameState().getLabels();
        getRoyalsGame().loadConfig(config);

        // Any one of the three conditions is enough; with none, entry only reloads the config and
        // waits.
        if (getRoyalsGame().isEnabled() || getRoyalsGame().getValueCount() == 1 || getGui().getGameState().getReelEngine().isOpenRoundCheck()) {
            if (getRoyalsData().hasPendingBets()) {
                // The console total is the sum of the pending bets' cash, so two patterns of 5.0
                // and 2.5 show 7.5, and the message is cleared.
                double totalCash = 0;
                ReelPattern[] shown = getRoyalsData().getPendingBets();
                for (int i = 0; i < shown.length; i++) {
                    totalCash += shown[i].cash;
                }
                getGui().getButtonPanel().setTotalWinAnimated(totalCash, true);
                getGui().getButtonPanel().setMessage("");
            }
            else {
                getGui().getButtonPanel().setTotalWinAnimated(0, true);
                // With no pending bets the total is animated to 0 and the expanded while-spin text
                // is shown.
                getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_whilespintext}"));
            }

            // The second argument is false during an open-round check and true otherwise, while
            // the event handler below always passes true.
            getRoyalsData().loadResult(getRoyalsGame().isEnabled(), !getGui().getGameState().getReelEngine().isOpenRoundCheck());
        }
        // wait for next message
    }

    @Override
    protected void onExit() {
        super.onExit();
    }

    @Override
    protected void onSlotEvent(SlotEvent msg) {
        // All other event ids are ignored.
        if (msg.getEventId() == SlotEvent.VISUALIZATION_STEP) {
            String[] config = getGui().getGameState().getLabels();
            getRoyalsGame().loadConfig(config);
            getRoyalsData().loadResult(getRoyalsGame().isEnabled(), true);
        }
    }

    @Override
    protected void onFlagChanged(boolean tensionFlag) {
        getRoyalsData().playTensionSounds(tensionFlag);
    }

    // convenience
    TheRoyalsReelController getRoyalsData() {
        return TheRoyalsReelController.getInstance();
    }

    TheRoyalsGameData getRoyalsGame() {
        return (TheRoyalsGameData) getSlot();
    }

}
