package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.slot.client.dazzlingdiamonds.game.DazzlingDiamondsGame;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.GuiValueUpdater;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.state.ClientStateMachine;

/**
 * WinAnimationState depicts when a set of winning lines have been/are being animated.
 */
public final class WinAnimationsState extends GuiState {

    /**
     * Allocated once when the class loads.
     */
    public static final int stateId = ClientStateMachine.newStateId();
    private StateDoneRunner winAnimation;

    /**
     * construct state instance.
     * @param g associated GUI instance
     */
    public WinAnimationsState(GameView g) {
        super(g);
    }

    /**
     * determine best image to display on the button panel during win mode.
     *
     * @param g GUI instance whose game state is checked.
     * @return logical image index that should be displayed
     */
    public static int pickWinImage(GameView g) {
        // Priority order: result ready, then locked, then pending extra wins unless the bet is 13,
        // then the default image.
        int image;
        if (g.getGameState().isResultReady()) {
            image = AnimationType.RESULT_WIN;
        } else if (g.getGameState().isLocked()) {
            image = AnimationType.LOCKED_WIN;
        } else if (g.getGameState().getExtraWins().isGambleAllowed() && g.getGameState().getBet() != 13) {
            image = AnimationType.GAMBLE_WIN;
        } else {
            image = AnimationType.WIN;
        }
        return image;
    }

    /**
     * reset the console panel, wait for the win animations and show the lucky win.
     *
     * @param event engine event to activate state.
     */
    @Override
    protected void onEnter(SlotEvent event) {

        AbstractLineContainer ablc = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
        ablc.setHidden(false);

        getGui().getButtonPanel().setMessage("");
        getGui().getButtonPanel().setTotalWinAnimated(0, true);

        // drop pending value updaters from the reel controller
        Runnable[] rs = getGui().getReelController().getStartListeners();
        for (int i = 0; i < rs.length; i++) {
            if (rs[i] instanceof GuiValueUpdater) {
                getGui().getReelController().removeStartListener(rs[i]);
            }
        }

        getGui().setAnimating(false);
        // Kept in a field so onExit and onLeave remove the same instance that was added here.
        winAnimation = new StateDoneRunner(this);
        getGui().getReelController().addStopListener(winAnimation);

        // update the button panel
        if (getSlot().getReelEngine().isVisible()) {
            getGui().getButtonPanel().refreshItem(pickWinImage(getGui()));
        }

        // Activated here and deactivated again in onExit.
        getGui().getStatusController().setFastMode(true);

        // show lucky win
        ((DazzlingDiamondsGame) getGui()).showLuckyWin();
    }

    @Override
    protected void onExit() {
        // The total win shown starts at 0 on entry and is set here to the full payout on exit.
        getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);
        getGui().getReelController().removeStopListener(winAnimation);
        winAnimation = null;
        getGui().getStatusController().setFastMode(false);
    }

    /* (non-Javadoc)
     * @see com.rennonex.slot.client.gui.state.GuiState#getStateId()
     */
    @Override
    public int getStateId() {
        return com.rennonex.slot.client.gui.state.WinAnimationsState.ID;
    }

    /* (non-Javadoc)
     * @see com.rennonex.slot.client.gui.state.GuiState#onLeave()
     */
    @Override
    protected final void onLeave() {
        // The listener is removed and all reels are stopped before the state event is posted.
        getGui().getReelController().removeStopListener(winAnimation);
        getGui().getReelController().skipWins();
        postStateEvent();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "DazzlingDiamondsGuiStateWinAnimations " + "(" + getStateId() + ")";
    }
}
