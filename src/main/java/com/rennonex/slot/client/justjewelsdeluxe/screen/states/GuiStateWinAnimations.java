/*
 * Win-animation state for the deluxe screen. onEnter clears the win label, the message and the
 * shown total, registers a StateDoneRunner as a reel-stop listener, refreshes the win icon and
 * turns fast status mode on. onExit shows the full payout and undoes the listener and fast mode.
 * onLeave drops the listener, skips the remaining wins and posts the state event. The id it
 * reports is WinAnimationsState.ID.
 */
package com.rennonex.slot.client.justjewelsdeluxe.screen.states;

import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.justjewelsdeluxe.screen.JustJewelsDeluxeGameScreen;

public final class GuiStateWinAnimations extends GuiState {
    public final static int winIcon = ClientStateMachine.newStateId();

    /**
     * A new runner is created on each entry. It is removed from the reel controller in both onExit
     * and onLeave, and set to null in onExit.
     */
    private StateDoneRunner winAnimation;

    public GuiStateWinAnimations(GameView gui) {
        super(gui);
    }

    /**
     * Checks run in a fixed order: ready result, then lock, then gamble available with a bet other
     * than 13, else plain win. A locked state with a ready result still yields RESULT_WIN.
     */
    public static int pickWinIcon(final GameView gui) {
        int icon;
        if (gui.getGameState().isResultReady())
            icon = AnimationType.RESULT_WIN;
        else if (gui.getGameState().isLocked())
            icon = AnimationType.LOCKED_WIN;
        else if (gui.getGameState().getReelEngine().isGambleAvailable() && gui.getGameState().getBet() != 13)
            icon = AnimationType.GAMBLE_WIN;
        else
            icon = AnimationType.WIN;
        return icon;
    }

    @Override
	protected void onEnter(SlotEvent event) {
		((AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel)).setHidden(true);
		getGui().getButtonPanel().setMessage("");
        getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
		getGui().setAnimating(false);
		winAnimation = new StateDoneRunner(this);
        getGui().getReelController().addStopListener(winAnimation);
        if(getSlot().getReelEngine().isVisible()) {
           getGui().getButtonPanel().refreshItem(pickWinIcon(getGui()));
        }
        getGui().getStatusController().setFastMode(true);
        ((JustJewelsDeluxeGameScreen) getGui()).showLuckyWin();
    }

    @Override
    protected void onExit() {
        // Shows the full payout from getTotalPayout(true), replacing the 0 that onEnter set.
        getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);
        getGui().getReelController().removeStopListener(winAnimation);
        winAnimation = null;
        getGui().getStatusController().setFastMode(false);
    }

    @Override
    public int getStateId() {
        return WinAnimationsState.ID;
    }

    @Override
    protected final void onLeave() {
        // The listener is removed before skipWins, so the runner is no longer registered when the
        // wins are skipped.
        getGui().getReelController().removeStopListener(winAnimation);
        getGui().getReelController().skipWins();

        postStateEvent();
    }

    @Override
    public String toString() {
        return "GuiStateWinAnimations (" + getStateId() + ")";
    }
}
