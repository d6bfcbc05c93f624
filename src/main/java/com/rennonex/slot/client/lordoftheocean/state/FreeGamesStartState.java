/*
 * Client state that opens free games. On entry it resets its fields, marks the session busy and,
 * when play is stoppable and not every win is accumulated, switches autoplay to quick stop. It
 * then enqueues the GUI free games start state, dispatches a FREE_BETS label with the
 * accumulator's total lines and sends the bonus game mode. Button events are acted on only while
 * GuiStateFreeGamesStart reports skip or finished. Before onInput confirms that the GUI state has
 * run, such an event is held in queuedEvent. A PAYTABLE_NEXT press is held until BeforeSpinState
 * reports input and then handed to the view.
 */
package com.rennonex.slot.client.lordoftheocean.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateFreeGamesStart;
import com.rennonex.slot.client.state.ClientState;
import com.rennonex.slot.client.state.ClientStatePaytable;
import com.rennonex.slot.client.state.FreeGamesSpinningState;

/**
 * Handles the starting of free games.
 */
public class FreeGamesStartState extends ClientState
{

    /**
     * Becomes true when onInput receives the GUI start state's id. Until then button events are
     * stored rather than handled.
     */
    private boolean awaitingStart;
    /**
     * Holds only one event, so a later button press overwrites an earlier unhandled one.
     */
    private SlotEvent queuedEvent;
    private SlotEvent deferredEvent;

    public FreeGamesStartState(SlotController newController)
    {
        super(newController);
    }

    @Override
    public int getStateId()
    {
        // Reports the generic free games start state's id, so the controller addresses this class
        // under that id.
        return com.rennonex.slot.client.state.FreeGamesStartState.STATE_ID;
    }

    @Override
    protected final void onEnter(SlotEvent event)
    {
        // Cleared on each entry so nothing from an earlier free games start carries over.
        awaitingStart = false;
        queuedEvent = null;
        deferredEvent = null;
        getSession().setBusy(true);

        // If stoppable and the accumulator isn't complete yet, switch autoplay to quick stop.
        if (getGame().isStoppable() && !getGame().getAccumulator().isAllWinning())
        {
            getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK);
        }

        // Skip is set only when this state is active and the GUI state's static finished flag is
        // already set, which the controller's dispose sets.
        GuiStateFreeGamesStart.setSkipSpin(isActive() && GuiStateFreeGamesStart.isFinished());
        startSpinning();
        LabelEvent labelEvent = new LabelEvent(SlotEvent.WRAPPER, "FREE_BETS",
                                               "" + getGame().getAccumulator().getTotalLines());
        getController().getEventDispatcher().dispatch(labelEvent);

        sendGameMode("BONUS_GAME");
    }

    @Override
    protected final void onResume()
    {
    }

    @Override
    protected final void onRefresh()
    {

    }

    @Override
    protected void handleEvent(SlotEvent event)
    {
        if ((event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED
                || event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED)
                && event instanceof ResultEvent)
        {
            ResultEvent resultEvent = (ResultEvent) event;

            // A dialog result whose index differs from its first symbol enqueues BeforeSpinState,
            // whatever the state of the other fields.
            if (resultEvent.getIndex() != resultEvent.getFirstSymbol())
            {
                enqueueCommand(BeforeSpinState.ID);
            }
        }

        // Only these four button events are considered, and only while the GUI state reports skip
        // or finished. Any other event is ignored here.
        if ((event.getEventId() == SlotEvent.START_SPIN
                || event.getEventId() == SlotEvent.AUTOPLAY
                || event.getEventId() == SlotEvent.PAYTABLE
                || event.getEventId() == SlotEvent.PAYTABLE_NEXT)
                && (GuiStateFreeGamesStart.isSkipSpin() || GuiStateFreeGamesStart.isFinished()))
        {
            if (awaitingStart)
            {
                handleStateEvent(event);
            } else
            {
                // If we received a button input before our state's Enter method shows up, queue the event and process it once
                // the Enter method arrives.
                queuedEvent = event;
                flushQueue();
            }
        }
    }



    private void handleStateEvent(SlotEvent event)
    {
        if (event.getEventId() == SlotEvent.START_SPIN && getGame().getReelEngine().isVisible())
        {
            // The accumulator stays enabled only while no result is ready. The spin starts only if
            // the reel engine is visible.
            getGame().getAccumulator().setEnabled(!getGame().isResultReady());

            if (getGame().getAccumulator().isAllWinning()
                    && getGame().getReelEngine().isAutoStart())
            {
                getController().changeAutoPlay(SlotController.AUTOPLAY_START);
            }
            goToNextState();
        } else
        {
            if (event.getEventId() == SlotEvent.AUTOPLAY && getGame().getReelEngine().isVisible())
            {
                getGame().getAccumulator().setEnabled(false);
                // Autoplay is started and then decremented once, so this press itself uses up one
                // autoplay round.
                getController().changeAutoPlay(SlotController.AUTOPLAY_START);
                getController().decrementAutoPlay();
                goToNextState();
            } else if (event.getEventId() == SlotEvent.PAYTABLE)
            {
                goToEndState();
            } else if (event.getEventId() == SlotEvent.PAYTABLE_NEXT)
            {
                // BeforeSpinState is enqueued first, and the event is kept so that onInput can
                // pass it to the view once that state reports input.
                enqueueCommand(BeforeSpinState.ID);
                deferredEvent = event;

            }
        }
    }

    @Override
    protected void onInput(int stateId)
    {
        if (stateId == GuiStateFreeGamesStart.STATE_ID)
        {
            // The GUI start state has run, so the session is released and later button events are
            // handled at once.
            getSession().setBusy(false);
            this.awaitingStart = true;

            if (queuedEvent != null)
            {
                // With no queued event, the spin starts by itself when play is not stoppable or
                // all wins are accumulated and a result is ready. This synthetic START_SPIN still
                // passes the skip/finished check in handleEvent.
                handleStateEvent(queuedEvent);
            } else if ((!getGame().isStoppable()
                    || getGame().getAccumulator().isAllWinning())
                    && getGame().isResultReady())
            {
                getController().decrementAutoPlay();

                if (getGame().isResultReady())
                {
                    handleEvent(new SlotEvent(SlotEvent.START_SPIN));
                }
            }

        } else if (stateId == BeforeSpinState.ID)
        {
            if (deferredEvent != null)
            {
                getController().getView().processEvent(deferredEvent);
                // Cleared so the deferred event reaches the view only once.
                deferredEvent = null;
            }
        }
    }

    protected void startSpinning()
    {
        enqueueCommand(GuiStateFreeGamesStart.STATE_ID);
    }

    protected void goToNextState()
    {
        sendCommand(FreeGamesSpinningState.STATE_ID);
    }

    protected void goToEndState()
    {
        sendCommand(ClientStatePaytable.stateId);
    }

    @Override
    public String toString()
    {
        return "ClientStateFreeGamesStart (" + getStateId() + ")";
    }
}
