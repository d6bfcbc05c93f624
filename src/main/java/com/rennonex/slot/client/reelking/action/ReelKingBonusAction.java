/*
 * Drives the special-win visualization for this game's bonus. On entry it registers itself as the
 * reel manager singleton's callback and mirrors isActive into the game state's bonus flag. It then
 * picks the bonus path or the spinning path. Later visualization inputs move it to the bonus game,
 * to collecting the win, or to the end of the state. resetBonus clears the flag and stops the reel
 * spin whenever a new spin starts or the win animation is shown.
 */
package com.rennonex.slot.client.reelking.action;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.IndexCondition;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationClosingState;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationOpeningState;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationState;
import com.rennonex.slot.client.reelking.ReelKingGameState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;
import com.rennonex.slot.client.reelking.screens.ReelKingMainScreen;
import com.rennonex.slot.client.state.ClientStateSpecialWinVisualization;
import com.rennonex.slot.client.state.CollectWinState;

public class ReelKingBonusAction extends ClientStateSpecialWinVisualization {
    public ReelKingBonusAction(SlotController controller) {
        super(controller);
    }

    /**
     * Autoplay is decremented only when a result is ready. The flag reset and the stop of the reel
     * spin happen in every case.
     */
    private void resetBonus() {
        if (getGame().isResultReady()) {
            getController().decrementAutoPlay();
        }
        ((ReelKingGameState) getGame()).setBonusEnabled(false);
        ReelKingReelManager.getInstance().stopSpin();
    }

    /**
     * Each of the three visualization stages clears the busy flag. The closing stage goes to
     * collect the win only when the game is both locked and finished; otherwise the state ends.
     */
    @Override
    protected void onInput(int i) {
        if (i == SpecialWinVisualizationOpeningState.stateId) {
            showLoopAnimation();
            transitionTo("BONUS_GAME");
            getSession().setBusy(false);
        } else if (i == SpecialWinVisualizationState.stateId) {
            getSession().setBusy(false);
        } else if (i == SpecialWinVisualizationClosingState.stateId) {
            getSession().setBusy(false);
            if (getGame().isLocked() && getGame().isFinished()) {
                sendCommand(CollectWinState.STATE_ID);
            } else {
                transitionToEnd();
            }
        }
    }

    @Override
    protected final void onEnter(SlotEvent slotEvent) {
        ((ReelKingGameState) getGame()).setBonusEnabled(isActive());
        ReelKingReelManager.getInstance().setCallback(this);
        if (getGame().isStoppable())
            getController().setAutoPlay(false);
        // Being active, or having any label count other than exactly one, skips the opening stage
        // and goes straight to the bonus game. Only a single label with the state inactive queues
        // the opening stage and shows the spinning mode.
        if (isActive() || getGame().getLabels().length != 1) {
            enqueueCommand(SpecialWinVisualizationState.stateId);
            transitionTo("BONUS_GAME");
            return;
        }
        enqueueCommand(SpecialWinVisualizationOpeningState.stateId);
        transitionTo("SPINNING");
    }

    /**
     * The first argument drives busy and the second drives waiting. When disableWhenStopped is set
     * and the reels hold non-wild symbols, both are forced to false.
     */
    public void setButtonState(boolean soundEnabled, boolean quickSpinEnabled, boolean disableWhenStopped) {
        if (disableWhenStopped && ReelKingReelManager.getInstance().hasNonWildSymbols()) {
            quickSpinEnabled = false;
            soundEnabled = false;
        }
        getSession().setBusy(soundEnabled);
        getSession().setWaiting(quickSpinEnabled);
    }

    /**
     * Start of spin resets the bonus before showing the win animation. An autoplay event reaches
     * the base class only when the session is not spinning and the main screen is not ready;
     * otherwise it is dropped.
     */
    @Override
    protected void handleEvent(SlotEvent slotEvent) {
        if (slotEvent.getEventId() == SlotEvent.AUTOSTOP) {
            getController().setAutoPlay(false);
        } else if (slotEvent.getEventId() == SlotEvent.START_SPIN) {
            resetBonus();
            showWinAnimationOnEvent(slotEvent);
            transitionTo("SPINNING");
        } else if (slotEvent.getEventId() == SlotEvent.AUTOPLAY) {
            if (!getSession().isSpinning() && !ReelKingMainScreen.isAppletReady())
                super.handleEvent(slotEvent);
        } else
            super.handleEvent(slotEvent);
    }

    /**
     * Example: the call with false, true, true sets busy false and waiting true, unless non-wild
     * symbols are on the reels, in which case both become false.
     */
    @Override
    protected void showWinAnimation() {
        resetBonus();
        getSession().setCondition(new IndexCondition(0));
        setButtonState(false, true, true);
        super.showWinAnimation();
    }

    public void startBonusGame() {
        transitionTo("BONUS_GAME");
    }
}
