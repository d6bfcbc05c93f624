/*
 * Shows pending wins after a spin and holds the state until the reels stop. onEnter reloads the
 * game data and records whether the game has a value. It then either posts the state event at once
 * when there are no pending bets, or shows the win labels, starts the presentation and adds a
 * StateDoneRunner as a stop listener while fast mode is on. onExit resets the console total,
 * writes back the sum of the pending bets' cash when entry did not skip, removes the listener and
 * ends fast mode. onLeave removes the listener, skips win animations and posts the event. The two
 * flags carry entry's outcome to onExit.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.theroyals.TheRoyalsGameData;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class GuiStateWinDisplay extends WinAnimationsState {

    /**
     * Stop listener built in onEnter for this state and removed in onExit and onLeave; it is null
     * after onExit and is not set when entry skipped.
     */
    private StateDoneRunner winListener;

    /**
     * True when the game data had a value above 0 on entry; cleared in onExit.
     */
    private boolean hasSpinWin;
    /**
     * True when entry found no pending bets and posted the event at once; onExit reads it to
     * decide what to reset.
     */
    private boolean skipPending;

    public GuiStateWinDisplay(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        // update slot status
        String[] config = getGui().getGameState().getLabels();
        getRoyalsGame().loadConfig(config);

        // This is read before the branch, so it is set whether or not there are pending bets.
        hasSpinWin = getRoyalsGame().getValueCount() > 0;

        if (!getRoyalsData().hasPendingBets()) {
            // nothing to show, go on at once
            skipPending = true;
            postStateEvent();
        } else {
            skipPending = false;
            AbstractLineContainer lines = (AbstractLineContainer) getGui()
                    .getComponents().findById(GameView.componentIdWinLabel);
            lines.setHidden(false);
            getGui().getButtonPanel().setMessage("");
            getGui().getButtonPanel().setTotalWinAnimated(0, true);


            // Without a respin the animating flag is cleared; with one, the pending bets are
            // presented with false as the second argument, where GuiStateSpin passes true.
            if (!getRoyalsData().hasRespin()) {
                getGui().setAnimating(false);
            } else {
                ReelPattern[] f = getRoyalsData().getPendingBets();
                getGui().startWinPresentation(f, false);
            }
            winListener = new StateDoneRunner(this);
            // The runner is added after the presentation has started; onExit and onLeave remove it
            // again.
            getGui().getReelController().addStopListener(winListener);

            getGui().getButtonPanel().refreshItem(pickWinImage(getGui()));
            // Fast mode stays on until onExit turns it off.
            getGui().getStatusController().setFastMode(true);
        }
    }

    @Override
    protected void onExit() {
        // The skip flag is copied first because the block below clears it, and the write-back of
        // wins further down depends on its value from entry.
        boolean wasSkipped = skipPending;
        // With a value or a skip the total goes to 0; win animations are skipped only for a
        // skipped entry with the reels still running.
        if (hasSpinWin || skipPending) {
            getGui().getButtonPanel().setTotalWinAnimated(0, true);
            if (skipPending && getGui().getReelController().isRunning()) {
                // cleanup display
                getGui().getReelController().skipWins();
            }
            skipPending = false;
            hasSpinWin = false;
        }
        // re-apply player wins
        if (!wasSkipped) {
            // For a shown display the console ends on the pending bets' total, replacing the 0 set
            // above; cash of 3.0 and 4.0 gives 7.0.
            double totalCash = 0;
            ReelPattern[] shown = getRoyalsData().getPendingBets();
            for (int i = 0; i < shown.length; i++) {
                totalCash += shown[i].cash;
            }
            getGui().getButtonPanel().setTotalWinAnimated(totalCash, true);
        }

        // remove win listener, we're done!
        getGui().getReelController().removeStopListener(winListener);
        winListener = null;

        getGui().getStatusController().setFastMode(false);
    }

    // convenience
    TheRoyalsReelController getRoyalsData() {
        return TheRoyalsReelController.getInstance();
    }

    TheRoyalsGameData getRoyalsGame() {
        return (TheRoyalsGameData) super.getSlot();
    }

    @Override
    protected void onLeave() {
        // cleanup listener
        getGui().getReelController().removeStopListener(winListener);
        // cleanup animators
        getGui().getReelController().skipWins();
        // Unlike onExit, leaving posts the state event itself, after removing the listener and
        // skipping win animations.
        postStateEvent();
    }
}
