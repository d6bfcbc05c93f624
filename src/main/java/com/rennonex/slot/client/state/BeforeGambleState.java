/*
 * Decides, when the client reaches the gamble step, whether a win is collected at once or the
 * gamble decision screen is shown. onEnter picks the path from the accumulator flags, the
 * result-ready flag and the reel engine. handleEvent then turns player events into moves to
 * ClientStateGamble or CollectWinState, but only while the reel engine is visible.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;

public class BeforeGambleState extends ClientState
{
	public static final int STATE_ID = ClientStateMachine.newStateId();

	public BeforeGambleState(SlotController controller)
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
		if (!getGame().getReelEngine().isVisible())
		{
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP);
		}

		/*
		 * The gamble decision is skipped and the win collected when
		 *     - the spin is flagged, has lines and is not only losing
		 *     - the result is ready
		 *     - there is no win and the reel engine skips the gamble
		 */

		boolean forcedGamble = false;
		// Either a payout or a hit above zero counts as a win; with neither, and no gamble on
		// offer from the reel engine, there is nothing to decide.
		boolean positiveWin = getGame().getTotalPayout(false) > 0 || getGame().getTotalHits(false) > 0;
		SpinState setg = getGame().getAccumulator();

		if (setg.isFlagged() && setg.hasLines() && !setg.isOnlyLosing())
		{
			forcedGamble = true;
		}

		if (forcedGamble || getGame().isResultReady() || (!positiveWin && !getGame().getReelEngine().isGambleAvailable()))
		{
			// Collecting goes through handleEvent, so it only moves to CollectWinState while the
			// reel engine is visible; with hidden reels nothing is entered here.
			handleEvent(new SlotEvent(SlotEvent.COLLECT));
		}
		else
		{
			enqueueCommand(com.rennonex.slot.client.gui.state.DecideGambleState.ID);
		}
		// Sent on both paths, including right after a collect.
		sendGameMode(  "DECIDE_GAMBLE");
	}

	@Override
	protected void onRefresh()
	{
	}

	@Override
	protected void handleEvent(SlotEvent event)
	{
		if (event.getEventId() == SlotEvent.AUTOSTOP)
		{
			getController().changeAutoPlay(SlotController.AUTOPLAY_START_QUICK);
		}

		if (event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED || event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED)
		{
			getController().getView().processEvent(event);
		}

		if (getGame().getReelEngine().isVisible())
		{
			if(event.getEventId() == SlotEvent.GAMBLE) {
				// A GAMBLE request is ignored unless the extra wins allow gambling.
				if(getGame().getExtraWins().isGambleAllowed())
					showOptions();
			} else if (event.getEventId() == SlotEvent.COLLECT)
			{
				goToIdle();
			}
			else if (event.getEventId() == SlotEvent.AUTOPLAY)
			{
				getController().changeAutoPlay(SlotController.AUTOPLAY_START);
				goToIdle();
			}
		}
	}

	@Override
	protected void onResume()
	{

	}

	protected void showOptions()
	{
		sendCommand(ClientStateGamble.stateId);
	}

	protected void goToIdle()
	{
		sendCommand(CollectWinState.STATE_ID);
	}

	@Override
	public String toString()
	{
		return "ClientStateBeforeGamble (" + getStateId() + ")";
	}
}
