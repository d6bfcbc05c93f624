/*
 * Plays the special win visualization. onEnter starts it either with an opening animation or
 * directly in the loop state. bonusMode, set by transitionTo, decides whether START_SPIN and
 * AUTOPLAY are accepted. Each accepted step sets busy, queues the visualization GUI state and
 * switches the mode to SPINNING. The next refresh returns to BONUS_GAME while getBet() is 13;
 * otherwise it queues the closing animation, whose report routes to BeforeGambleState.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationClosingState;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationOpeningState;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationState;

public class ClientStateSpecialWinVisualization extends ClientState 
{
	public static final int stateId = ClientStateMachine.newStateId();
	/**
	 * True after transitionTo was last called with BONUS_GAME.
	 */
	protected boolean bonusMode;

	public ClientStateSpecialWinVisualization(SlotController controller)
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
		// Once the opening ends, the loop animation is queued and bonus mode begins, so player
		// input is accepted.
		if (input == SpecialWinVisualizationOpeningState.stateId)
        {
            showLoopAnimation();
            transitionTo("BONUS_GAME");
            getSession().setBusy(false);
        }
        else if (input == SpecialWinVisualizationState.stateId)
		{
			getSession().setBusy(false);
		}
		else if (input == SpecialWinVisualizationClosingState.stateId)
		{
			transitionToEnd();
			getSession().setBusy(false);
		}
	}

	@Override
	protected void onEnter(SlotEvent event)
	{
		if (getGame().isStoppable())
		{
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK);
		}

		startVisualization(event);
		getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "IdleMode1Feature"));
	}

	@Override
	protected void onRefresh()
	{
		
		// Any result other than 13 ends the visualization with the closing animation. 13 tells the
		// view it is ready and returns to bonus mode.
		if (getGame().getBet() != 13)
		{
			getSession().setBusy(true);
			showSpinningAnimation();
		}
		else
		{
			getController().getView().processEvent(new SlotEvent(SlotEvent.SPECIAL_WIN_VISUALIZATION_READY));
			transitionTo("BONUS_GAME");
		}
	}

	@Override
	protected void handleEvent(SlotEvent event)
	{
		if (event.getEventId() == SlotEvent.START_SPIN && getGame().getReelEngine().isVisible() && bonusMode)
		{
			getSession().setBusy(true);
			showWinAnimation();
			transitionTo("SPINNING");
		}
		else if (event.getEventId() == SlotEvent.AUTOPLAY && getGame().getReelEngine().isVisible() && bonusMode)
		{
			getSession().setBusy(true);
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);
			showWinAnimation();
			transitionTo("SPINNING");
		}
		else if (event.getEventId() == SlotEvent.VISUALIZATION_STEP)
		{
			// A visualization step advances whether or not bonus mode is on.
			getSession().setBusy(true);
			showWinAnimationOnEvent(event);
			transitionTo("SPINNING");
		}

	}

	// ---------------------------------------------------------------
	// Game specific operations
	// ---------------------------------------------------------------

	protected void transitionTo(String gameMode)
	{
		bonusMode = gameMode == "BONUS_GAME";
		sendGameMode(gameMode);
	}

	protected void startVisualization(SlotEvent event)
	{
		// The opening animation plays only when not entered from ClientStateInit and with exactly
		// one element in the win array. Otherwise the loop state is dispatched delayed and bonus
		// mode begins at once.
		if (!isActive() && getGame().getWinArray().length == 1)
		{
			getSession().setBusy(true);
			enqueueCommand(SpecialWinVisualizationOpeningState.stateId);
			transitionTo("SPINNING");
		}
		else
		{
			dispatchDelayed(SpecialWinVisualizationState.stateId, null, isActive());
			
			// Bonus Mode
			transitionTo("BONUS_GAME");
		}
	}
	
	protected void showWinAnimation()
	{
		enqueueCommand(SpecialWinVisualizationState.stateId);

	}
	

	protected void showWinAnimationOnEvent(SlotEvent event)
	{
		enqueueCommand(SpecialWinVisualizationState.stateId);

	}

	protected void showLoopAnimation()
	{
		enqueueCommand(SpecialWinVisualizationState.stateId);

	}

	protected void showSpinningAnimation()
	{
		enqueueCommand(SpecialWinVisualizationClosingState.stateId);
	}

	/**
	 * Called when the closing animation reports back.
	 */
	protected void transitionToEnd()
	{
		sendCommand(BeforeGambleState.STATE_ID);
	}
	
	@Override
	public String toString()
	{
		return "ClientStateSpecialWinVisualization (" + getStateId() + ")";
	}
}
