/*
 * Handles the decide-gamble step of a spin. It sets the console's animation from the extra-wins
 * flag. With credit left and the reels at rest, it either starts a win presentation for the
 * controller's pending bets or marks the scene as animating; with no credit it stops running win
 * animations. It then animates the total payout into the console, may set the playing flag, and
 * always posts the state event at the end, so the state never waits.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class GuiStateSpin extends DecideGambleState {

    public GuiStateSpin(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        if (getGui().getGameState().getExtraWins().isFlag()) {
            getGui().getButtonPanel().setAnimation(AnimationType.ACTIVE);
        }
        else {
            getGui().getButtonPanel().setAnimation(AnimationType.IDLE);
        }

        SpinState2 result = getGui().getGameState();
        if (getRoyalsData().hasCredit()) {
            // Nothing starts when no symbol is active or the reels are still running, and the
            // counters are then not updated either.
            if (result.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning()) {
                getGui().updateCounters();

                // Without a respin the scene is only flagged as animating; with one, the pending
                // bets are presented with true as the second argument, where GuiStateWinDisplay
                // passes false.
                if (!getRoyalsData().hasRespin()) {
                    getGui().setAnimating(true);
                }
                else {
                    ReelPattern[] f = getRoyalsData().getPendingBets();
                    getGui().startWinPresentation(f, true);
                }
            }
        }
        else if (getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
        }

        // getTotalPayout(true) is animated whichever branch ran above.
        getGui().getButtonPanel().setTotalWinAnimated(result.getTotalPayout(true), true);
        if (result.getExtraWins().isFlag()) {
            Container reserved = (Container) getGui().getComponents().findById(ConsolePanel.sliderButtonId);
            // The playing flag is set only when the slider button exists in the scene and the
            // reels are not spinning.
            if (null != reserved && !getGui().getStatusController().isReelSpinning()) {
                getGui().getButtonPanel().setPlayingFlag(true);
            }
        }
        postStateEvent();
    }

    // convenience
    TheRoyalsReelController getRoyalsData() {
        return TheRoyalsReelController.getInstance();
    }
}
