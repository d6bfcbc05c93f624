/*
 * Runs the gamble round after a win. onEnter opens the gamble screen, or first waits for the
 * server. handleEvent turns color, half-collect, collect and autoplay events into server requests
 * by setting a session condition. onRefresh reacts to the server answer by queueing the matching
 * GUI state, and onInput advances whenever a GUI state reports back. The flags paid,
 * waitingForCollect and collectAnswered let a collect finish whether the server answers before or
 * after the collect-win screen; the closing screen then leads to AfterCollectWinState and
 * routeAfterSpin.
 */
package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.AlwaysTrueCondition;
import com.rennonex.slot.client.conditions.CharCondition;
import com.rennonex.slot.client.conditions.MarkerCondition;
import com.rennonex.slot.client.conditions.ToggleCondition;
import com.rennonex.slot.client.event.CharEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.AfterCollectWinState;
import com.rennonex.slot.client.gui.state.GambleScreenOpeningState;
import com.rennonex.slot.client.gui.state.GambleShowLostState;
import com.rennonex.slot.client.gui.state.GambleShowWinState;
import com.rennonex.slot.client.gui.state.GambleWaitingForServerState;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenClosing;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenOpen;
import com.rennonex.core.log.Check;

public class ClientStateGamble extends PostSpinState
{
	public static final int stateId = ClientStateMachine.newStateId();

	/**
	 * Set in onEnter when getBet() is 11. The next refresh then opens the gamble screen instead of
	 * evaluating a gamble result.
	 */
	private boolean bonusPending;
	
	/**
	 * true once the collect win screen was reached
	 */
	
	private boolean waitingForCollect;
	
	/**
	 * true, when the win was paid out
	 */
	
	private boolean paid;

	/**
	 * true, when the server answered the collect before the collect win screen was reached
	 */
	private boolean collectAnswered;
	/**
	 * True while a gamble request or a screen transition is pending. handleEvent ignores gamble,
	 * collect and autoplay input while it is set; the open, lost and win GUI reports clear it.
	 */
	private boolean gambleActive;


	public ClientStateGamble(SlotController controller)
	{
		super(controller);
	}
	
	/**
	 * Picks the illuminator label by whether the accumulator has lines: "Gambler1Feature" if it
	 * does, else "Gambler".
	 */
	private void updateIlluminatorGambler()
	{
		if (getGame().getAccumulator().hasLines())
			getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "Gambler1Feature"));
		else
			getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "Gambler"));
	}
	
	/**
	 * Same choice as updateIlluminatorGambler, for the labels shown after a won gamble.
	 */
	private void updateIlluminatorGamblerWin()
	{
		if (getGame().getAccumulator().hasLines())
			getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "GamblerWin1Feature"));
		else
			getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "ILLUMINATOR_MODE", "GamblerWin"));
	}

	@Override
	public int getStateId()
	{
		return stateId;
	}


	@Override
	protected void onInput(int input)
	{
		// The opening animation has ended, so input is accepted from here on.
		if (input == GambleScreenOpeningState.stateId)
		{
			gambleActive = false;
			
			getSession().setBusy(false);
			
			enqueueCommand(GuiStateGambleScreenOpen.STATE_ID);
			sendGameMode("GAMBLE");
		}
		else if (input == GuiStateGambleScreenClosing.STATE_ID)
		{
			enqueueCommand(AfterCollectWinState.ID);
		}
		else if (input == AfterCollectWinState.ID)
		{
			// The collect closing has ended; the state is left through the shared after-spin
			// routing.
			getSession().setBusy(false);				
			routeAfterSpin();
		}
		else if (input == com.rennonex.slot.client.gui.state.CollectWinState.ID)
		{
			// The collect-win screen was reached. If a refresh already answered the collect, the
			// screen closes now; otherwise the coming refresh sees waitingForCollect and closes
			// it.
			paid = true; 
			waitingForCollect = true;
			getSession().setBusy(false);				
			if (collectAnswered)
				enqueueCommand(GuiStateGambleScreenClosing.STATE_ID);
		}
		else if (input == GambleShowLostState.stateId)
		{
			gambleActive = false;
			enqueueCommand(GuiStateGambleScreenClosing.STATE_ID);
		}
		else if (input == GambleShowWinState.stateId)
		{
			// A won gamble returns to the open gamble screen. The mode becomes
			// GAMBLE_MAX_WIN_REACHED once getExtraWins() no longer allows gambling.
			gambleActive = false;
			
			getSession().setBusy(false);
			enqueueCommand(GuiStateGambleScreenOpen.STATE_ID);
			
			if (getGame().getExtraWins().isGambleAllowed())
				sendGameMode("GAMBLE");
			else
				sendGameMode("GAMBLE_MAX_WIN_REACHED");
			updateIlluminatorGambler();
		}
	}

	@Override
	protected void onEnter(SlotEvent event)
	{
		// All flags are reset on each entry, because one instance serves every gamble round.
		waitingForCollect = false;
		paid = false;
		collectAnswered = false;
		bonusPending = false;
		gambleActive = true;

		// When getBet() is 11, the screen waits for the server under a ToggleCondition instead of
		// opening at once.
		if (getGame().getBet() == 11)
		{
			bonusPending = true;
			enqueueCommand(GambleWaitingForServerState.stateId);
			
	        getSession().setWaiting(true);
	        getSession().setCondition(new ToggleCondition());
		}
		else
		{
			// The opening animation plays only when the streak is 0 and isActive() is false, which
			// changeState arranges unless the previous state was ClientStateInit. Otherwise the
			// open screen is shown at once through dispatchDelayed.
			if (getGame().getWinStats().getStreak() == 0 && !isActive())
			{
				getSession().setBusy(true);
				enqueueCommand(GambleScreenOpeningState.stateId);
			}
			else
			{
				gambleActive = false;
				dispatchDelayed(GuiStateGambleScreenOpen.STATE_ID, null, isActive());
				if (getGame().getExtraWins().isGambleAllowed())
					sendGameMode("GAMBLE");
				else
					sendGameMode("GAMBLE_MAX_WIN_REACHED");
			}
		}
		updateIlluminatorGambler();
	}

	@Override
	protected void onRefresh()
	{
				
		// Each server answer keeps the session busy until the queued GUI state reports back.
		getSession().setBusy(true);
		getSession().setWaiting(false);
		
		if (bonusPending )
		{
			// The refresh that answers a pending bonus must report bet 3, or Check flags the game
			// situation.
			Check.check(getGame().getBet() == 3, "Wrong game situation");
			bonusPending = false;
			enqueueCommand(GambleScreenOpeningState.stateId);
		}
		else if (waitingForCollect)
		{
			enqueueCommand(GuiStateGambleScreenClosing.STATE_ID);
		}
		else if (paid)
		{
			// The answer to the collect came while its win still counts on screen: the gamble screen
			// closes once the count has ended.
			collectAnswered = true;
		}
		else
		{
			// With no collect underway, the refresh carries a gamble result. Bets 1, 5 and 15 show
			// the lost screen and 3 the win screen; any other value queues nothing.
			switch (getGame().getBet())
			{
			case 1:
			case 5:
			case 15:
				enqueueCommand(GambleShowLostState.stateId);
				break;
				
			case 3:
				enqueueCommand(GambleShowWinState.stateId);
				updateIlluminatorGamblerWin();
				if (getGame().getExtraWins().isGambleAllowed())
					sendGameMode("GAMBLE_WIN");
				
				// The win screen also publishes the current total payout as UNCOLLECTED_WIN.
				getController().getEventDispatcher().dispatch(new LabelEvent(SlotEvent.WRAPPER, "UNCOLLECTED_WIN", "" + getGame().getTotalPayout(true), true));
				break;
			}
		}
	}

	@Override
	protected void handleEvent(SlotEvent event)
	{
		if (event.getEventId() == SlotEvent.AUTOSTOP)
		{
			getController().changeAutoPlay(SlotController.AUTOPLAY_START_QUICK);
		}

		// USER_SELECT goes to the view only while the open gamble screen is the current GUI state.
		if ((getController().getView().getCurrentStateId() == GuiStateGambleScreenOpen.STATE_ID) &&
			(event.getEventId() == SlotEvent.USER_SELECT || event.getEventId() == SlotEvent.USER_SELECT))
		{
			getController().getView().processEvent(event);
		}
		
		// Collect, half-collect, autoplay and gamble input count only with the reels visible and
		// no request pending.
		if (getGame().getReelEngine().isVisible() && !gambleActive)
		{
			// Active gamble? Then respond to gamble related events:
			if (!paid && getGame().getExtraWins().isGambleAllowed())
		    {
				if (   event.getEventId() == SlotEvent.GAMBLE_BLACK
					|| event.getEventId() == SlotEvent.GAMBLE_BLACK
					|| event.getEventId() == SlotEvent.GAMBLE_RED)
				{
					gambleActive = true;
					getController().getView().processEvent(event);
					
			        getSession().setWaiting(true);
			        // A CharEvent brings its own symbol for the condition. Otherwise black maps to
			        // 'b' and red to 'r'.
			        if (event instanceof CharEvent)
			        {
			        	char symbol= ((CharEvent) event).getSymbol();
			        	getSession().setCondition(new CharCondition(symbol));
			        }
			        else if (   event.getEventId() == SlotEvent.GAMBLE_BLACK
			        		 || event.getEventId() == SlotEvent.GAMBLE_BLACK)
			        {
			        	getSession().setCondition(new CharCondition('b'));
			        }
			        else
			        	getSession().setCondition(new CharCondition('r'));
				}
			}
			
			if (event.getEventId() == SlotEvent.HALF_COLLECT)
			{
				gambleActive = true;
				getController().getView().processEvent(event);

				getSession().setWaiting(true);
				// Half collect waits on the server like a gamble, but under an
				// AlwaysTrueCondition.
				getSession().setCondition(new AlwaysTrueCondition());
			}
			else if (event.getEventId() == SlotEvent.COLLECT)
			{				
				// A COLLECT that comes after the collect screen was reached, or after paying,
				// flushes the queue instead of paying again.
				if (waitingForCollect)
				{
					flushQueue();
				}
				else if (!paid)
				{
					// First collect: the session turns busy and waiting under a MarkerCondition,
					// the collect-win screen is queued, PAID is published with the total payout,
					// and paid steers the later refresh and onInput down the collect path.
					getSession().setBusy(true);
					getSession().setWaiting(true);
			        getSession().setCondition(new MarkerCondition());
			        
					enqueueCommand(com.rennonex.slot.client.gui.state.CollectWinState.ID);
					LabelEvent paidEvent = new LabelEvent(SlotEvent.WRAPPER, "PAID", "" + getGame().getTotalPayout(true));
					getController().getEventDispatcher().dispatch(paidEvent);
					paid = true;
				}
				else
				{
					flushQueue();
				}
			}
			else if (event.getEventId() == SlotEvent.AUTOPLAY)
			{
				// Autoplay pays out like collect but does not set waiting.
				getController().changeAutoPlay(SlotController.AUTOPLAY_START);
				
				// Unlike COLLECT, this path pays even when paid is already set, and it does not
				// put the session into waiting.
				getSession().setBusy(true);				
		        getSession().setCondition(new MarkerCondition());
		        
				enqueueCommand(com.rennonex.slot.client.gui.state.CollectWinState.ID);
				LabelEvent paidEvent = new LabelEvent(SlotEvent.WRAPPER, "PAID", "" + getGame().getTotalPayout(true));
				getController().getEventDispatcher().dispatch(paidEvent);
				paid = true;
			}		    
		}
	}

	@Override
	protected void onResume()
	{
	}

	@Override
	public String toString()
	{
		return "ClientStateGamble (" + getStateId() + ")";
	}

}
