/*
 * Runs one spin in two phases. In phase 0 the spin GUI runs while the session waits for the server
 * under a CounterCondition. The refresh with the result moves to phase 1 and queues the stopping
 * GUI, whose report routes onward by result. A START_SPIN with the reels visible and the game
 * locked stops the reels early: in phase 0 it is queued and flushed at the refresh, in phase 1 it
 * is flushed at once. eventHandled lets only the first AUTOSTOP or stop request of a spin take
 * effect.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.CounterCondition;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;

public class ClientStateSpinning extends ClientState
{
	public static final int stateId = ClientStateMachine.newStateId();
	/**
	 * 0 until the result refresh, then 1. onInput accepts each GUI report only in its own phase.
	 */
	private int spinPhase;
	private boolean reelStopQueued;
	private boolean eventHandled;

	public ClientStateSpinning(SlotController controller)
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

		if (spinPhase == 0 && input == ReelsSpinningState.stateId)
		{
			getSession().setBusy(false);
		}

		if (spinPhase == 1 && input == ReelsStoppingState.stateId)
		{
			getSession().setBusy(false);

			routeAfterReelsStopped();
		}
	}

	@Override
	protected void onEnter(SlotEvent event)
	{				
		spinPhase = 0;
		reelStopQueued = false;
		eventHandled = false;
		
		getSession().setBusy(true);
		this.showSpinUi();
		getSession().setWaiting(true);

		// In replay no spin condition is set, though the reels are still marked as playing.
		if (!getGame().getReelEngine().isReplay())
		{
			this.sendSpinCommand();
		}
		getGame().getReelEngine().setPlaying(true);

		sendGameMode("SPINNING");
        // The PAID label is cleared with an empty value at the start of each spin.
        LabelEvent paidEvent = new LabelEvent(SlotEvent.WRAPPER, "PAID", "");
        getController().getEventDispatcher().dispatch(paidEvent);
		sendReelSpinIlluminator();
	}

	@Override
	protected void onRefresh()
	{
		// Only the first refresh of a spin acts; later ones are ignored.
		if (spinPhase == 0)
		{
			spinPhase = 1;
			getSession().setBusy(true);
			getSession().setWaiting(false);
			getController().getView().processEvent(new SlotEvent(SlotEvent.EVENT_RESULT));
			enqueueCommand(ReelsStoppingState.stateId);

			// Flush a stop request queued during the first phase
			if (reelStopQueued)
				flushQueue();
		}
	}

	@Override
	protected void handleEvent(SlotEvent event)
	{
		if (!eventHandled)
		{
			if (event.getEventId() == SlotEvent.AUTOSTOP)
			{
				eventHandled = true;
				getController().changeAutoPlay(SlotController.AUTOPLAY_START_QUICK);
			}
			else if (event.getEventId() == SlotEvent.START_SPIN)
			{
				if (getGame().getReelEngine().isVisible() && getGame().isLocked())
				{
					eventHandled = true;
					if (spinPhase == 0)
					{
						reelStopQueued = true;
						getController().getView().processEvent(event);
					}
					else
						flushQueue();
				}
			}
		}
	}

	@Override
	protected void onResume()
	{
	}

	void sendReelSpinIlluminator()
	{
		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "ReelSpin"));
	}
	
	// ---------------------------------------------------------------
	// Game specific operations
	// ---------------------------------------------------------------

	protected void sendSpinCommand()
	{
		getSession().setCondition(new CounterCondition());
	}

	protected void routeAfterReelsStopped()
	{
		// Routing order: any active symbol goes to win animations, then bet 13 to the special
		// visualization. Accumulator lines go to the open-round check when all winning and to the
		// next free spin otherwise. Everything else goes to the open-round check.
		int wins = getGame().getActiveSymbolCount();
		if (wins > 0)
		{
			sendCommand(ClientStateWinAnimations.STATE_ID);
		}
		else if (getGame().getBet() == 13)
		{
			sendCommand(ClientStateSpecialWinVisualization.stateId);
		}
		else if (getGame().getAccumulator().hasLines())
		{
			if (getGame().getAccumulator().isAllWinning())
			{
				sendCommand(CheckingForOpenRoundState.STATE_ID);
			}
			else
			{
				sendCommand(FreeGamesBeforeSpinState.STATE_ID);
			}
		}
		else
		{
			sendCommand(CheckingForOpenRoundState.STATE_ID);
		}
	}

	protected void showSpinUi()
	{
		enqueueCommand(ReelsSpinningState.stateId);
	}
	
	@Override
	public String toString()
	{
		return "ClientStateSpinning (" + getStateId() + ")";
	}
}
