/*
 * Shows the paytable over the current game and leaves it again. phase is 1 only while the open
 * paytable waits for input. Each action sets phase to 0 and queues a GUI transition, and the GUI's
 * report through onInput sets it back to 1, so handleEvent ignores input during animations.
 * Closing routes through routeAfterPaytable, or through routeFromBetState when a spin or autoplay
 * closed it. Swipes become PAYTABLE events that are dispatched again and come back into
 * handleEvent.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.NoneCondition;
import com.rennonex.slot.client.event.ElementEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.ChangeBetState;
import com.rennonex.slot.client.gui.state.PaytableClosingState;
import com.rennonex.slot.client.gui.state.PaytableNextState;
import com.rennonex.slot.client.gui.state.PaytableOpenState;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.client.ui.event.gesture.FlingEvent;

public class ClientStatePaytable extends BetState {

    public static final int stateId = ClientStateMachine.newStateId();
    /**
     * 0 while a GUI transition runs; 1 while the paytable is open and accepts input.
     */
    private int phase;
    /**
     * Set when START_SPIN or AUTOPLAY closed the paytable. It decides the route taken once closing
     * ends.
     */
    private boolean spinRequested;

    public ClientStatePaytable(SlotController controller) {
        super(controller);
    }

    private void sendPaytableMoveOut() {
        LabelEvent paytableMoveOut = new LabelEvent(SlotEvent.WRAPPER, "PAYTABLE", "MOVEOUT", true);
        getController().getEventDispatcher().dispatch(paytableMoveOut);
    }

    @Override
    public int getStateId() {
        return stateId;
    }

    @Override
    protected void onInput(int input) {
        if (input == PaytableOpeningState.stateId) {
            phase = 1;
            getSession().setBusy(false);
            enqueueCommand(PaytableOpenState.stateId);
        } else if (input == PaytableNextState.stateId) {
            phase = 1;
            enqueueCommand(PaytableOpenState.stateId);
        } else if (input == PaytableClosingState.stateId) {
            // The open flag is cleared only here, after the closing animation has ended.
            getGame().setPaytableOpen(false);
            getSession().setBusy(false);
            if (!spinRequested) {
                routeAfterPaytable();
            } else {
                routeFromBetState();
            }
        } else if (input == ChangeBetState.ID) {
            enqueueCommand(PaytableOpenState.stateId);
        }
    }

    @Override
    protected void onEnter(SlotEvent event) {
        spinRequested = false;
        phase = 0;
        getSession().setBusy(true);
        // The open flag and NoneCondition are set only if the paytable is not open yet. Entering
        // with it already open, as ClientStateInit does, keeps the session condition.
        if (!getGame().isPaytableOpen()) {
            getGame().setPaytableOpen(true);
            getSession().setCondition(new NoneCondition());
        }
        enqueueCommand(PaytableOpeningState.stateId);
        // Game mode BONUS_GAME for bet 5, READY for any other bet.
        if (getGame().getBet() == 5) {
            sendGameMode("BONUS_GAME");
        } else {
            sendGameMode("READY");
        }
        LabelEvent paytableMoveIn = new LabelEvent(SlotEvent.WRAPPER, "PAYTABLE", "MOVEIN", true);
        getController().getEventDispatcher().dispatch(paytableMoveIn);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void handleEvent(SlotEvent event) {

        // paytable is open
        if (phase == 1) {
            // With accumulator lines that are not all winning, spin and autoplay may close the
            // paytable even while the game is locked; START_SPIN is still refused for bet 15.
            boolean adventMode = this.getGame().getAccumulator().hasLines() && !this.getGame().getAccumulator().isAllWinning();

            // check for spin events
            if (event.getEventId() == SlotEvent.START_SPIN &&
                    getGame().getReelEngine().isVisible() &&
                    (!getGame().isLocked() || adventMode) &&
                    !(getGame().getBet() == 15)) {
                // close paytable if spin pressed
                spinRequested = true;
                phase = 0;
                getSession().setBusy(true);
                sendPaytableMoveOut();
                enqueueCommand(PaytableClosingState.stateId);
            } else if (event.getEventId() == SlotEvent.AUTOPLAY &&
                    getGame().getReelEngine().isVisible() &&
                    (!getGame().isLocked() || adventMode)) {
                // close paytable if auto play pressed
                getController().changeAutoPlay(SlotController.AUTOPLAY_START);
                // Autoplay is started and its counter decremented once before the paytable closes.
                getController().decrementAutoPlay();
                spinRequested = true;
                phase = 0;
                getSession().setBusy(true);
                sendPaytableMoveOut();
                enqueueCommand(PaytableClosingState.stateId);
            } else if (event.getEventId() == SlotEvent.PAYTABLE) {
                // close paytable
                phase = 0;
                getSession().setBusy(true);
                getSession().setCondition(new NoneCondition());
                sendPaytableMoveOut();
                enqueueCommand(PaytableClosingState.stateId);
            } else if (event.getEventId() == SlotEvent.PAYTABLE_PREVIOUS) {
                phase = 0;
                enqueue(PaytableNextState.stateId, event);
            } else if (event.getEventId() == SlotEvent.PAYTABLE_NEXT) {
                phase = 0;
                enqueue(PaytableNextState.stateId, event);
            } else if (event.getEventId() == SlotEvent.USER_SELECT || event.getEventId() == SlotEvent.USER_SELECT) {
                // A ResultEvent whose index equals its first symbol counts as a press on the reels
                // and closes the paytable. Any other selection re-queues the open state.
                if (event.getEventId() == SlotEvent.USER_SELECT && event instanceof ResultEvent &&
                        ((ResultEvent) event).getIndex() == ((ResultEvent) event).getFirstSymbol()) {
                    // press on reel
                    phase = 0;
                    getSession().setBusy(true);
                    getSession().setCondition(new NoneCondition());
                    sendPaytableMoveOut();
                    this.enqueueCommand(PaytableClosingState.stateId);
                } else {
                    enqueueCommand(PaytableOpenState.stateId);
                }
            } else {
                if (event.getEventId() == ElementEvent.DEFAULT_ID) {
                    GestureEvent imageEvent = ((ElementEvent) event).getElement();
                    if (imageEvent.getCode() == FlingEvent.eventType) {
                        FlingEvent flingEvent = (FlingEvent) imageEvent;
                        // The faster axis decides, with a threshold of 700. For example, X 900
                        // with Y 200 is horizontal and pages back, while Y -800 with a small X
                        // closes the paytable.
                        if (Math.abs(flingEvent.getVelocityY()) > Math.abs(flingEvent.getVelocityX())) {
                            // vertical swipe
                            if (flingEvent.getVelocityY() < -700.0) {
                                getController().getEventDispatcher().dispatch(new SlotEvent(SlotEvent.PAYTABLE));
                            }
                        } else {
                            // horizontal swipe
                            if (flingEvent.getVelocityX() > 700.0) {
                                getController().getEventDispatcher().dispatch(new SlotEvent(SlotEvent.PAYTABLE_PREVIOUS));
                            } else if (flingEvent.getVelocityX() < -700.0) {
                                getController().getEventDispatcher().dispatch(new SlotEvent(SlotEvent.PAYTABLE_NEXT));
                            }
                        }
                    }
                } else {
                    // Any other event goes to BetState while the paytable is open.
                    super.handleEvent(event);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Resuming re-queues the open GUI state.
        enqueueCommand(PaytableOpenState.stateId);
    }

    /**
     * Where a plain close returns: bet 5 to the free-games pre-spin state, 15 to the collect
     * visualization, and any other value to BeforeSpinState.
     */
    protected void routeAfterPaytable() {
        switch (getGame().getBet()) {
            case 5:
                this.sendCommand(FreeGamesBeforeSpinState.STATE_ID);
                break;
            case 15:
                this.sendCommand(CollectVisualizationState.STATE_ID);
                break;
            default:
                this.sendCommand(BeforeSpinState.STATE_ID);
                break;
        }
    }

    @Override
    public String toString() {
        return ClientStatePaytable.class.getSimpleName() + " (" + this.getStateId() + ")";
    }
}
