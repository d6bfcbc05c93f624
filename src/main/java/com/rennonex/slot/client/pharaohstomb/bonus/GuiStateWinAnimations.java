/*
 * Drives the win-animation phase. onEnter shows the win label and makes a WinCounterTask the reel
 * controller's only counting start listener. It then chooses how the state ends: a StateDoneRunner
 * on reel stop, a WildSoundTask that plays the win sound and then runs that runner, or an
 * immediate onLeave for a zero-pay respin. onExit and onLeave both call clearTasks and the two
 * sound-stop helpers, so listeners and sounds are dropped the same way on either path.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.gui.state.GuiValueUpdater;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.ui.widget.Sound;

/**
 * The GUI state which is activated while the win animations are played. The reels are stopped at this point.
 */
public class GuiStateWinAnimations extends GuiState {

    /** @see GuiState */
    public GuiStateWinAnimations(GameView gui) {
        super(gui);
    }

    /**
     * By default the animation type for {@link AnimationType#baseGameWin winner text} is some kind of style
     * indicating a non-bonus non-free game situation. In case any bonus is triggered this returns an alternate
     * style.
     *
     * @param gui The GUI to query
     * @return The proper text animation to apply
     */
    public static int getWinTextStyle(GameView gui) {
        // Checks in priority order: result ready, then locked, then gamble allowed with a bet
        // other than 13; anything else gives the plain WIN style.
        return gui.getGameState().isResultReady() ? AnimationType.RESULT_WIN :
            gui.getGameState().isLocked() ? AnimationType.LOCKED_WIN :
            gui.getGameState().getExtraWins().isGambleAllowed() &&
            gui.getGameState().getBet() != 13 ?
                    AnimationType.GAMBLE_WIN : AnimationType.WIN;
    }

    private WildSoundTask wildTask;
    private WinCounterTask winTask;
    /**
     * Finishes the state when run. It is added as a stop listener when there is no win, or given
     * to the wild sound as its end action.
     */
    private StateDoneRunner winAnimation;

    /**
     * Each field is nulled after detaching, so onEnter builds a new WinCounterTask next time and a
     * repeated call does nothing.
     */
    private void clearTasks() {
        if (winAnimation != null) {
            getGui().getReelController().removeStopListener(winAnimation);
            winAnimation = null;
        }
        if (wildTask != null) {
            wildTask.cancel();
            getGui().getReelController().removeStopListener(wildTask);
            wildTask = null;
        }
        if (winTask != null) {
            winTask.cancel();
            getGui().getReelController().removeStartListener(winTask);
            winTask = null;
        }
    }

    private Sound evaluationSound = null;

    /**
     * The sound is handed to playOnce with 500 and then forgotten, so a second call does nothing.
     */
    private void stopEvaluationSound() {
        if (evaluationSound != null) {
            getGui().getSettings().getSoundPlayer().playOnce(
                    evaluationSound, 500);
            evaluationSound = null;
        }
    }

    private Sound wildSound = null;

    private void stopWildSound() {
        if (wildSound != null) {
            getGui().getSettings().getSoundPlayer().playOnce(
                    wildSound, 500);
            wildSound = null;
        }
    }

    /**
     * @see GuiState#enter(SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {
        ((AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel)).setHidden(false);
        // Message and total are cleared unless there are winning lines with zero payout, in which
        // case they keep what was shown.
        if (!getSlot().getAccumulator().hasLines() ||
                getGui().getGameState().getAccumulator().getWinningLines() <= 0 ||
                getGui().getGameState().getTotalPayout(true) > 0.0) {
            // clear the message
            getGui().getButtonPanel().setMessage("");
            // clear the display
            getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
        }
        // set the win count animation task
        if (winTask == null)
            winTask = new WinCounterTask(this,
                    getGui().getReelController(), getGui().getButtonPanel(),
                    getGui().getGameState().getWinStats().getTier());
        // Removes every GuiValueUpdater or WinCounterTask start listener so only this state's task
        // counts up; the loop walks the array fetched before any removal.
        Runnable [] listeners = getGui().getReelController().getStartListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof GuiValueUpdater ||
                    listeners[i] instanceof WinCounterTask)
                getGui().getReelController().removeStartListener(listeners[i]);
        }
        // The counter, built with the reel controller as its WinSwitcher and the tier as its
        // currency string, is kept across entries until clearTasks nulls it.
        getGui().getReelController().addStartListener(winTask);
        getGui().setAnimating(false);
        // the callback is executed when all win animations have stopped
        winAnimation = new StateDoneRunner(this);

        // With a positive win the wild sound ends the state through winAnimation; otherwise
        // winAnimation waits directly for reel stop.
        wildTask = null;
        if (getSlot().getAccumulator().hasLines() &&
                getGui().getGameState().getAccumulator().getWinningLines() > 0 &&
                getGui().getGameState().getTotalPayout(true) > 0.0) {
            wildTask = new WildSoundTask(this);
            // With exactly one respin index and spins left the wild sound plays directly at the
            // end of enter instead of on reel stop.
            if (getSlot().getRespinIndices() == null || getSlot().getRespinIndices().length != 1 ||
                    getGui().getGameState().getSpinsLeft() <= 0)
                getGui().getReelController().addStopListener(wildTask);
        } else {
            getGui().getReelController().addStopListener(winAnimation);
        }
        getGui().getButtonPanel().refreshItem(getWinTextStyle(getGui()));
        getGui().getStatusController().setFastMode(true);
        // A zero-pay result with lines and respin indices goes straight to onLeave, which posts
        // the state event. Otherwise, with spins left and exactly one respin index, the wild sound
        // starts now because wildTask was not attached.
        if (getSlot().getAccumulator().hasLines() && getSlot().getTotalPayout(false) == 0.0 &&
                getSlot().getRespinIndices() != null) {
            // skip animations
            onLeave();
        } else {
            if (getGui().getGameState().getSpinsLeft() > 0 &&
                    getSlot().getRespinIndices() != null &&
                    getSlot().getRespinIndices().length == 1)
                playWildSound();
        }
    }

    /**
     * @see GuiState#onExit()
     */
    @Override
    protected void onExit() {
        // Shows the final total before clean-up. Fast mode stays on only for a zero win with lines
        // and at least one reel flag set.
        double win = getGui().getGameState().getTotalPayout(true);
        getGui().getButtonPanel().setTotalWinAnimated(win, true);
        clearTasks();
        stopEvaluationSound();
        stopWildSound();
        boolean [] flags = ((PharaohsTombGame) getGui()).getReelWinFlags();
        if (win == 0 && getGui().getGameState().getAccumulator().hasLines() &&
                flags != null && (
                flags[0] || flags[1] || flags[2] || flags[3] || flags[4])) {
            getGui().getStatusController().setFastMode(true);
        } else {
            getGui().getStatusController().setFastMode(false);
        }
    }

    /**
     * Detaching wildTask first keeps a later reel stop from replaying the sound. The old wild
     * sound goes to playOnce before the new win sound is fetched, and winAnimation is its end
     * action, so the state finishes when it ends.
     */
    void playWildSound() {
        getGui().getReelController().removeStopListener(wildTask);
        wildTask = null;
        stopEvaluationSound();
        if (wildSound != null)
            getGui().getSettings().getSoundPlayer().playOnce(wildSound);
        wildSound = ((PharaohsTombGame) getGui()).getWinSound();
        getGui().getSettings().getSoundPlayer().playOnce(wildSound);
        getGui().getSettings().getSoundPlayer().playWithEndAction(wildSound, winAnimation);
    }

    void playEvaluationSound() {
        // Uses the same zero-pay respin test as onEnter, so no sound plays in that case; otherwise
        // it needs spins left and more than one respin index.
        if (!getSlot().getAccumulator().hasLines() || getSlot().getTotalPayout(false) != 0.0 ||
                getSlot().getRespinIndices() == null) {
            int spinsLeft = getGui().getGameState().getSpinsLeft();
            if (spinsLeft > 0 && getSlot().getRespinIndices() != null &&
                    getSlot().getRespinIndices().length > 1) {
                // HTML5 mode always uses file 1; otherwise spinsLeft is clamped to 1..6, so 3
                // spins give f_evaluation3.mp3 and 9 give f_evaluation6.mp3.
                final String evaluationSoundResource =
                    "sound/f_evaluation" + (((PharaohsTombGame) getGui()).isHtml5Mode()
                    ? 1 : Math.min(6, Math.max(1, spinsLeft))) + ".mp3";
                if (evaluationSound != null)
                    getGui().getSettings().getSoundPlayer().playOnce(evaluationSound);
                evaluationSound = getGui().getSettings().getResourceManager().getSound(
                        evaluationSoundResource);
                getGui().getSettings().getSoundPlayer().playOnce(evaluationSound);
                getGui().getSettings().getSoundPlayer().playRange(evaluationSound, 50.0, 3000.0, 1600.0);
            }
        }
    }

    /**
     * @see com.rennonex.slot.client.state.State#getStateId()
     */
    @Override
    public int getStateId() {
        return WinAnimationsState.ID;
    }

    /**
     * @see GuiState#onLeave()
     */
    @Override
    protected void onLeave() {
        // make hard clean-up
        clearTasks();
        // This path resets the reel wins before posting the state event, which onExit does not do.
        getGui().getReelController().resetWins();
        stopEvaluationSound();
        stopWildSound();
        postStateEvent();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "GuiStateWinAnimations (" + getStateId() + ")";
    }


}
