/*
 * Entry state that does nothing on enter and waits for the first refresh. As soon as reels and an
 * active symbol set exist, a refresh queues the InitState GUI once and stops autoplay. Once the
 * reel engine is visible, it sets the stake, publishes line and bet labels, updates the round, and
 * hands getBet() and the accumulator to handleServerState, which picks the next client state.
 * initSent is static, so all instances share it, and each onEnter clears it.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.core2.IntArray;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/**
 * Initial Client State that takes refresh data and routes accordingly
 */
public class ClientStateInit extends ClientState 
{
	public static final int stateId = ClientStateMachine.newStateId();	
	static final Logger log = Check.getChannel("slot.client");
	
	private static boolean initSent;


	public ClientStateInit(SlotController controller)
	{
		super(controller);
	}

	@Override
	public int getStateId()
	{
		return stateId;
	}


	@Override
	protected void onInput(int input)
	{
	}

	/**
	 * Maps the situation value to the next client state. 0 stays here, and unknown values are only
	 * logged.
	 */
	protected void handleServerState(int situation, SpinState spin)
	{
		switch (situation)
		{
		case 1:
			// With the paytable open, the game resumes inside it. Otherwise an all-winning spin
			// goes to the free-games end, and anything else to BeforeSpinState.
			if (!getGame().isPaytableOpen())
			{
				if (spin.isAllWinning())
				{
					sendCommand(FreeGamesEndState.STATE_ID);
				}
				else
				{
					sendCommand(BeforeSpinState.STATE_ID);
				}
			}
			else
				sendCommand(ClientStatePaytable.stateId);
			break;
			
		case 5:
			// The free-games start screen is shown unless the spin is only losing with the
			// paytable closed. For example, an only-losing spin with the paytable open still shows
			// it.
			if (!(spin.isOnlyLosing()) || getGame().isPaytableOpen())
			{
				dispatchDelayed(GuiStateFreeGamesStart.STATE_ID, null, true);
			}
			
			if (getGame().isPaytableOpen())
			{
				sendCommand(ClientStatePaytable.stateId);
			}
			else
			{
				// Spins that are not only losing resume with more lines or before the next free
				// spin; only-losing spins start free games.
				if (!(spin.isOnlyLosing()))
					if (spin.hasActiveLines())
						sendCommand(FreeGamesMoreState.STATE_ID);
					else
						sendCommand(FreeGamesBeforeSpinState.STATE_ID);
				else
					sendCommand(FreeGamesStartState.STATE_ID);
			}
			break;
			
		case 3:
			if (spin.hasLines() && !spin.isOnlyLosing())
			{
				dispatchDelayed(GuiStateFreeGamesStart.STATE_ID, null, true);
			}
			sendCommand(ClientStateGamble.stateId);
			break;	
			
		case 11:
			if (spin.hasLines() && !spin.isOnlyLosing())
			{
				dispatchDelayed(GuiStateFreeGamesStart.STATE_ID, null, true);
			}
			// A ready result with the accumulator disabled is collected directly, by dispatching
			// COLLECT into CollectWinState. Otherwise the gamble offer is shown first.
			if (getGame().isResultReady() && !getGame().getAccumulator().isEnabled())
			{
				dispatch(CollectWinState.STATE_ID, new SlotEvent(SlotEvent.COLLECT));
			}
			else 
			{
				sendCommand(BeforeGambleState.STATE_ID);
			}
			break;

		case 6:
			sendCommand(ClientStateSuperGames.STATE_ID);
			break;
		
		case 13:
			sendCommand(ClientStateSpecialWinVisualization.stateId);
			break;
			
		case 15:
			sendCommand(CollectVisualizationState.STATE_ID);
			break;
			
		case 0:
			break;

		default:
			if (log.logInfo) Check.log("[CLIENT] Default case occurred for server state: " + situation);
			break;
		}
		

	}

	@Override
	protected void onEnter(SlotEvent event)
	{
		initSent = false;
		// No events or routing on enter. Wait for refresh
	}

	@Override
	protected void handleEvent(SlotEvent event)
	{
		// no events from here
	}

	@Override
	protected void onRefresh()
	{
		// Send the init command only once
		if (!initSent)
		{
			// Both checks hold back InitState until setup data is present. initSent stays false,
			// so a later refresh retries.
			if ((getGame().getReelSetup().getReelCount() > 0) && getGame().getActiveSymbolSet() != null )
			{
				enqueueCommand(InitState.stateId);
				getController().changeAutoPlay(SlotController.AUTOPLAY_STOP);

				initSent = true;
			}
		}
		
		
		if (getGame().getReelEngine().isVisible())
		{
			
			// Set the stake if none is set yet
			if (!getGame().getReelEngine().isReplay() && getGame().getReelSetup().getFreeSpinsCount() > 0)
			{
				// The stake is set only outside replay, with free spins present and no positive
				// sequence index. It takes the last index if that is positive, else the free-spins
				// count; with last index 0 and 10 free spins the stake is 10.
				if (getController().getGame().getSequenceIndex() <= 0)
				{
					if (getController().getGame().getLastIndex() <= 0)
						getController().setStake(getGame().getReelSetup().getFreeSpinsCount());
					else
						getController().setStake(getController().getGame().getLastIndex());
				}
			}

			// Update view info
			LabelEvent linesEvent = new LabelEvent(SlotEvent.WRAPPER, "LINES", "" + getGame().getLineCount());
			getController().getEventDispatcher().dispatch(linesEvent);
			LabelEvent betEvent = new LabelEvent(SlotEvent.WRAPPER, "BET", "" + getGame().getBet());
			getController().getEventDispatcher().dispatch(betEvent);
			IntArray lines = getGame().getReelSetup().getBaseStops();
			if ( lines != null && lines.size() >= 1 )
			{
				// MAXLINES is the last entry of the base stops.
				LabelEvent maxlinesEvent = new LabelEvent(SlotEvent.WRAPPER, "MAXLINES", "" + lines.get(lines.size()-1));
				getController().getEventDispatcher().dispatch(maxlinesEvent);
			}		
			IntArray bets = getGame().getReelSetup().getDisplayStops();
			IntArray denoms = getGame().getReelSetup().getAltStops();
			if ( bets != null && bets.size() >= 1 && denoms != null && denoms.size() >= 1)
			{
				// The product of the last display stop and the last alt stop; 10 and 5 publish 50.
				int betOnMaxLines = bets.get(bets.size() - 1) * denoms.get(denoms.size() - 1);
				LabelEvent maxlinesEvent = new LabelEvent(SlotEvent.WRAPPER, "MAXBET_ON_MAXLINES", "" + betOnMaxLines);
				getController().getEventDispatcher().dispatch(maxlinesEvent);
			}

			getController().getEventDispatcher().dispatch(new SlotEvent(SlotEvent.PLAYER_ATTRIBUTES_CHANGED));

			getController().updateRound();


			handleServerState(getGame().getBet(), getGame().getAccumulator());

		}
	}

	@Override
	protected void onResume()
	{
	}

	@Override
	public String toString()
	{
		return "ClientStateInit (" + getStateId() + ")";
	}
}
