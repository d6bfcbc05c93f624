/*
 * Holds the client in the waiting-for-spin mode. onEnter caps the coins, settles autoplay, marks
 * the session busy and draws the screen, then either starts a spin at once or sets the idle
 * lighting. handleEvent reacts only while ready is true: it routes spin, autoplay and paytable
 * requests to other states and applies bet level, line and coin changes. A PAYOUT or GAME_SELECT
 * event clears ready until onResume or a new onEnter sets it again.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.ElementEvent;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.CountedFlagEvent;
import com.rennonex.slot.client.event.CodeEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.StateEvent;

/**
 * State in which the game can be controlled by the player before a spin.
 */
public class BeforeSpinState extends ClientState
{
	public static final int STATE_ID = ClientStateMachine.newStateId();

	/** If true this state responds to events. */
	private boolean ready;

	/**
	 * Set on entry when the entering event is START_SPIN, and cleared when the bet is too low or
	 * the reels are hidden; onEnter reads it once to decide whether to dispatch START_SPIN.
	 */
	private boolean spinRequested;

	public BeforeSpinState(final SlotController controller)
	{
		super(controller);
	}

	@Override
	public int getStateId()
	{
		return STATE_ID;
	}

	@Override
	protected void onInput(int key)
	{
		// Only the input matching the before-spin screen id clears the busy flag that onEnter
		// sets.
		if (key == com.rennonex.slot.client.gui.state.BeforeSpinState.ID)
		{
			getSession().setBusy(false);
		}
	}

	@Override
	protected void onEnter(SlotEvent event)
	{
		// keep the coins within the highest allowed bet step
		final int[] managedSteps = getController().getGame().getBetSteps();

		// The last entry of the steps array is the cap, so the array must not be empty; e.g. steps
		// {1, 2, 5} with 8 adjusted coins set the bet to 5.
		if (getGame().getAdjustedCoins() > managedSteps[managedSteps.length - 1])
		{
			getController().setBet(managedSteps[managedSteps.length - 1]);
		}

		if (!getGame().getReelEngine().isVisible())
		{
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP);
		}
		else
		{
			spinRequested = (event != null && event.getEventId() == SlotEvent.START_SPIN);
		}
		// Runs on every entry, whatever autoplay mode was just chosen.
		getController().decrementAutoPlay();
		sendGameMode(			"READY");
		// Also covers the hidden case, where spinRequested was not assigned above, so a request
		// left from an earlier entry cannot start a spin.
		if (getGame().isBelowBet() || !getGame().getReelEngine().isVisible())
		{
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP);
			spinRequested = false;
		}

		// Must be set before any dispatch below, because handleEvent ignores every event while
		// ready is false.
		ready = true;
		getSession().setBusy(true);

		showSpinScreen();

		if ((getGame().isResultReady() || spinRequested))
		{
			getController().getEventDispatcher().dispatch(new StateEvent(SlotEvent.START_SPIN, 2, false));
		}
		else
		{
			getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER,"ILLUMINATOR_MODE","IdleMode"));
		}
	}

	@Override
	protected void onRefresh()
	{
		if (getGame().isBelowBet())
		{
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP);
			spinRequested = false;
		}
		enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
	}

	@Override
	protected void handleEvent(SlotEvent event)
	{
		if (ready)
		{
			if (event.getEventId() == SlotEvent.START_SPIN && getGame().getReelEngine().isVisible() && !getGame().isBelowBet())
			{
				goToSpin();
			}
			else if (event.getEventId() == SlotEvent.AUTOPLAY && getGame().getReelEngine().isVisible() && !getGame().isBelowBet())
			{
				getController().changeAutoPlay(SlotController.AUTOPLAY_START);
				getController().decrementAutoPlay();
				goToSpin();
			}
			else if (event.getEventId() == SlotEvent.AUTOSTOP)
			{
				// AUTOSTOP needs no visible reels and keeps the player here with a redraw.
				getController().changeAutoPlay(SlotController.AUTOPLAY_START_QUICK);
				enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
			}
			else if (event.getEventId() == SlotEvent.GAME_MODE && getGame().getReelEngine().isVisible())
			{
				final int b = ((CodeEvent)event).getCount();
				boolean noChangeBet = ((CodeEvent)event).isFlagged();

				// An unchanged bet level does nothing, not even a redraw; when the event flag is
				// set the screen is redrawn here instead of entering ChangeBetState.
				if (b != getGame().getBetLevel())
				{
					getController().applyGameMode(b);

					if (!noChangeBet)
					{
						goToChangeBet();
					}
					else
					{
						enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
					}
				}
			}
			else if (event.getEventId() == SlotEvent.NUM_LINES && getGame().getReelEngine().isVisible())
			{

				final int ce = ((CountedEvent)event).getCount();
				boolean noChangeBet = ((CountedEvent)event).isFlagged();

				if (ce != getGame().getLineCount())
				{
					getController().selectLines(ce);

					if (!noChangeBet)
					{
						goToChangeBet();
					}
					else
					{
						enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
					}
				}
			}
			else if (event.getEventId() == SlotEvent.BASE_BET && getGame().getReelEngine().isVisible())
			{
				final int bce = ((CountedFlagEvent)event).getCount();
				boolean noChangeBet = ((CountedFlagEvent)event).isFlagged();

				// Same pattern as bet level and lines, compared against the adjusted coins.
				if (bce != getGame().getAdjustedCoins())
				{
					getController().setBet(bce);

					if (!noChangeBet)
					{
						goToChangeBet();
					}
					else
					{
						enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
					}
				}
			}
			else if (event.getEventId() == SlotEvent.PAYTABLE && getGame().getReelEngine().isVisible())
			{
				goToAutoSpin();
			}
			else if (event.getEventId() == SlotEvent.PAYTABLE_VISIBILITY && getGame().getReelEngine().isVisible())
			{
				getController().getView().processEvent(event);
			}
			else if (event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED || event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED)
			{
				enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
			}
			else if (event.getEventId() == SlotEvent.PAYOUT) {
				// Clearing ready blocks further input until onResume re-arms the state.
				ready = false;
				LabelEvent stateEvent=new LabelEvent(SlotEvent.WRAPPER,"PAYOUT","OK",true);
				getController().getEventDispatcher().dispatch(stateEvent);
			}
			else  if (event.getEventId() == SlotEvent.GAME_SELECT) {
				ready = false;
				LabelEvent stateEvent=new LabelEvent(SlotEvent.WRAPPER,"GAME_SELECT","",true);
				getController().getEventDispatcher().dispatch(stateEvent);
			}
			else if (event.getEventId() == ElementEvent.DEFAULT_ID)
			{
				getController().getView().processEvent(event);
			}
		}
	}

	@Override
	protected void onResume()
	{
		// The below-bet check and the redraw run before ready is set again.
		onRefresh();
		ready = true;
	}

	protected void showSpinScreen()
	{
		enqueueCommand(com.rennonex.slot.client.gui.state.BeforeSpinState.ID);
	}

	protected boolean isReady()
	{
		return ready;
	}

	protected void goToSpin()
	{
		sendCommand(ClientStateSpinning.stateId);
	}

	protected void goToChangeBet()
	{
		sendCommand(ChangeBetState.STATE_ID);
	}

	protected void goToAutoSpin()
	{
		sendCommand(ClientStatePaytable.stateId);
	}

	@Override
	public String toString()
	{
		return "ClientStateBeforeSpin (" + getStateId() + ")";
	}
}
