/*
 * Client state for the start of free games, registered under the generic free-games-start state
 * id. onEnter marks the handlers busy, publishes labels for the free bet count and the bonus game
 * mode, and queues either the animated or the non-animated start GUI state. onInput clears busy
 * and reacts when those GUI states finish. Spin, autoplay and exit events move on to the spinning
 * or paytable states only when both expanding-symbols start states report idle through their
 * static flags.
 */
package com.rennonex.slot.client.bookofradeluxe.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.FreeGamesStartState;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.FreeGamesStartWithoutAnimationState;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.gui.state.PaytableNextState;
import com.rennonex.slot.client.state.ClientState;
import com.rennonex.slot.client.state.ClientStatePaytable;
import com.rennonex.slot.client.state.FreeGamesSpinningState;

public class FreeGamesStartClientState extends ClientState {
    public FreeGamesStartClientState(SlotController controller) {
        super(controller);
    }

    @Override
    public int getStateId() {
        // Fully qualified because the imported FreeGamesStartState is the expanding-symbols GUI
        // state, a different class with the same simple name.
        return com.rennonex.slot.client.state.FreeGamesStartState.STATE_ID;
    }

    @Override
    protected final void onInput(int gsId) {
        getController().getHandlers().setBusy(false);

        if (gsId == GuiStateFreeGamesStart.STATE_ID) {
            // Result readiness is checked before and after decrementAutoPlay, and START_SPIN is
            // raised only if it still holds. On this path START_SPIN then clears the accumulator
            // flag, because the result is ready.
            if (getGame().isResultReady()) {
                getController().decrementAutoPlay();
                // The decrement may have changed the result state, so check again
                if (getGame().isResultReady()) {
                    handleEvent(new SlotEvent(SlotEvent.START_SPIN));
                }
            }

        } else if (gsId == PaytableNextState.stateId) {
            enqueueCommand(BeforeSpinState.ID);
        }

    }

    @Override
    protected final void onEnter(SlotEvent e) {
        getController().getHandlers().setBusy(true);

        // Autoplay is stopped quickly only when the game is stoppable and the accumulator is not
        // flagged.
        if (getGame().isStoppable() && !getGame().getAccumulator().isFlagged()) {
            getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK);
        }

        LabelEvent ev = new LabelEvent(SlotEvent.WRAPPER, "FREE_BETS", "" + getGame().getAccumulator().getTotalLines());
        getController().getEventDispatcher().dispatch(ev);

        //game mode labels
        ev = new LabelEvent(SlotEvent.WRAPPER, "GAME_MODE", "BONUS_GAME");
        getController().getEventDispatcher().dispatch(ev);

        // The no-animation start state is chosen only when this state is active and the animated
        // start state reports idle.
        if (isActive() && FreeGamesStartState.isIdle()) {
            enqueueCommand(FreeGamesStartWithoutAnimationState.STATE_ID);
        } else {
            enqueueCommand(GuiStateFreeGamesStart.STATE_ID);
        }
    }

    @Override
    protected final void onRefresh() {
        // Nothing to refresh.
    }

    @Override
    protected final void handleEvent(SlotEvent e) {

        if (e.getEventId() == SlotEvent.START_SPIN) {
            // Start the free games
            getGame().getAccumulator().setFlagged(getGame().isResultReady() ? false : true);
            if (getGame().getAccumulator().isFlagged() && !getGame().getReelEngine().isVisible()) {
                getController().changeAutoPlay(SlotController.AUTOPLAY_START);
            }

            transitionToFreeGames();

        } else if (e.getEventId() == SlotEvent.AUTOPLAY) {
            // Skip directly into the free games
            getGame().getAccumulator().setFlagged(false);
            getController().changeAutoPlay(SlotController.AUTOPLAY_START);
            // Autoplay is started and then decremented at once, before entering the free games.
            getController().decrementAutoPlay();

            transitionToFreeGames();

        } else if (e.getEventId() == SlotEvent.EVENT_EXIT) {
            // Cancel/return requested

            transitionToReturn();

        } else if (e.getEventId() == SlotEvent.PAYTABLE) {
            // Open the pay table scene
            enqueueCommand(PaytableNextState.stateId);
        }
    }

    @Override
    protected final void onResume() {}

    protected void transitionToFreeGames() {
        // Both static idle flags must hold. If either start animation is still running, no command
        // is sent and the request has no effect.
        if (FreeGamesStartWithoutAnimationState.isIdle()
                && FreeGamesStartState.isIdle()) {
            sendCommand(FreeGamesSpinningState.STATE_ID);
        }
    }

    protected void transitionToReturn() {
        if (FreeGamesStartWithoutAnimationState.isIdle()
                && FreeGamesStartState.isIdle()) {
            sendCommand(ClientStatePaytable.stateId);
        }
    }

    @Override
    public String toString() {
        return "ClientStateFreeGamesStart (" + getStateId() + ")";
    }

}
