/*
 * Shows the change bet screen on entry and on resume, handles paytable and view events itself and
 * hands every other event to BetState.handleEvent.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;

/**
 * State in which the bet is being changed; it shows the change bet screen and waits for further input.
 */
public class ChangeBetState extends BetState
{
	public static final int STATE_ID = ClientStateMachine.newStateId();

	public ChangeBetState(final SlotController controller)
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
	}

	@Override
	protected void onEnter(SlotEvent event)
	{
		enqueueCommand(com.rennonex.slot.client.gui.state.ChangeBetState.ID);
	}

	@Override
	protected void onRefresh()
	{
	}

	@Override
	protected void handleEvent(SlotEvent event)
	{
		// Unlike the before-spin state, the paytable request here does not check whether the reel
		// engine is visible.
		if (event.getEventId() == SlotEvent.PAYTABLE)
		{
			goToResult();
		}
		else if (event.getEventId() == SlotEvent.PAYTABLE_VISIBILITY)
		{
			getController().getView().processEvent(event);
		}
		else if(event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED||event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED) {
			getController().getView().processEvent(event);
		}
		else
		{
			// Spin, autoplay, bet level, lines, coins, payout and game select requests are handled
			// by the shared bet logic.
			super.handleEvent(event);
		}
	}

	@Override
	protected void onResume()
	{
		enqueueCommand(com.rennonex.slot.client.gui.state.ChangeBetState.ID);
	}

	protected void goToResult()
	{
		sendCommand(ClientStatePaytable.stateId);
	}

	@Override
	public String toString()
	{
		return "ClientStateChangeBet (" + getStateId() + ")";
	}
}
