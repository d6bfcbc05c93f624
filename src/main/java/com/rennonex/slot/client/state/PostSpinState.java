/*
 * Picks the next state after a spin from the bet value and the accumulator's line flags, passing a
 * stored event along to the chosen state.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;

/**
 * Base class for states that route the game on after a spin.
 */
public abstract class PostSpinState extends ClientState
{
	private SlotEvent pendingEvent;

	public PostSpinState(final SlotController controller)
	{
		super(controller);
	}

	/**
	 * Stores an event that will be passed on to the next state.
	 */
	protected final void setPendingEvent(final SlotEvent event)
	{
		pendingEvent = event;
	}

	protected void routeAfterSpin()
	{
		SpinState sett = getGame().getAccumulator();
		int bet = getGame().getBet();
		// Bet 15 takes precedence over every other check and enters CollectVisualizationState
		// without the pending event.
		if (bet == 15)
		{
			sendCommand(CollectVisualizationState.STATE_ID);
		}
		else if (sett.hasLines())
		{
				// Order matters: only-losing is tested before active lines, then not-all-winning,
				// so the first matching flag decides.
				if (sett.isOnlyLosing())
				{
					dispatch(FreeGamesStartState.STATE_ID, pendingEvent);

				}
				else if (sett.hasActiveLines())
				{
					dispatch(FreeGamesMoreState.STATE_ID, pendingEvent);
				}
				else if (!sett.isAllWinning())
				{
					dispatch(FreeGamesBeforeSpinState.STATE_ID, pendingEvent);
				}
				else if (getGame().getWinStats().getWinCount() > 0 && getGame().getBet() == 6)
				{
					dispatch(ClientStateSuperGames.STATE_ID, pendingEvent);
				}
				else
				{
					dispatch(CheckingForOpenRoundState.STATE_ID, pendingEvent);
				}
			}
			else if (getGame().getWinStats().getWinCount() > 0 && getGame().getBet() == 6)
			{
				// With no lines, a win count above zero at bet 6, e.g. 2 wins, leads here; any
				// other case goes to CheckingForOpenRoundState.
				dispatch(ClientStateSuperGames.STATE_ID, pendingEvent);
			}
			else
			{
				dispatch(CheckingForOpenRoundState.STATE_ID, pendingEvent);
			}
	}
}
