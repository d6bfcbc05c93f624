/*
 * Runs the closing special-win step. onEnter stops running win animations, loads the game data
 * from the state's labels when there are any, registers itself as the bonus task on the shared
 * reel controller and starts loading the result. The state then stays until finish posts the state
 * event. onExit plays a one-shot sound, clears the console message, runs the inherited exit and
 * then tells the controller the spin has ended.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationClosingState;
import com.rennonex.slot.client.theroyals.TheRoyalsGameData;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class GuiStatePlayIntro extends SpecialWinVisualizationClosingState {

    public GuiStatePlayIntro(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        if (getGui().getReelController() != null && getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
        }

        String []config = getGui().getGameState().getLabels();
        // Unlike GuiStateStart, null or empty labels leave the previously loaded config in place.
        if (config != null && config.length > 0) {
            getRoyalsGame().loadConfig(config);
        }

        // The controller is given this state, whose finish() posts the state event, before
        // loadResult runs.
        getRoyalsData().setBonusTask(this);
        getRoyalsData().loadResult(getRoyalsGame().isEnabled(), true);
    }

    @Override
    protected void onExit() {
        getGui().getSettings().getSoundPlayer().playOnce(
                getGui().getSettings().getResourceManager().getSound("sounds/hrpsilpb.mp3"));
        getGui().getButtonPanel().setMessage("");
        super.onExit();

        // onSpinEnd comes after super.onExit, so the controller is told only once the inherited
        // exit has run.
        TheRoyalsReelController.getInstance().onSpinEnd();
    }

    /**
     * Called from outside to end the state; onEnter never posts the event itself.
     */
    public void finish() {
        postStateEvent();
    }

    TheRoyalsGameData getRoyalsGame() {
        return (TheRoyalsGameData) getSlot();
    }

    // convenience
    TheRoyalsReelController getRoyalsData() {
        return TheRoyalsReelController.getInstance();
    }
}
