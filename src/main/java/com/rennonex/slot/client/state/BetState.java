package com.rennonex.slot.client.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.CodeEvent;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.CountedFlagEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.ChangeBetState;

/**
 * Base for the states in which the bet level, the lines and the coins can be changed.
 *
 */
abstract class BetState extends ClientState {

	public BetState(SlotController controller) {
		super(controller);
	}

	@Override
	protected void handleEvent(SlotEvent event) {
		SpinState sett = getGame().getAccumulator();
		// Spin and autoplay go on only while the reel engine is idle and the balance is not below
		// the bet.
		if(event.getEventId() == SlotEvent.START_SPIN && getGame().getReelEngine().isVisible() && !getGame().isBelowBet()) {
			routeFromBetState();
		} else
		if(event.getEventId() == SlotEvent.AUTOPLAY && getGame().getReelEngine().isVisible() && !getGame().isBelowBet()) {
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);
			// Autoplay is started and decremented before routing, in the same order as in
			// BeforeSpinState.
			getController().decrementAutoPlay();
			routeFromBetState();
		} else
		if(event.getEventId() == SlotEvent.GAME_MODE && getGame().getReelEngine().isVisible()) {
			//edit only when there are no lines or all lines are winning
			if((!sett.hasLines() || sett.isAllWinning()) && event instanceof CodeEvent) {
				CodeEvent fpe = (CodeEvent)event;
				//if the code we got is different
				if(fpe.getCount() != getGame().getBetLevel()) {
					getController().applyGameMode(fpe.getCount());
					//redraw screen
					enqueueCommand(ChangeBetState.ID);
				}
			}
		}else
		if(event.getEventId() == SlotEvent.GAME_MODE && getGame().getReelEngine().isVisible()) {
			int b = ((CodeEvent)event).getCount();
			//if the code we got is different
			if(b != getGame().getBetLevel()) {
				getController().applyGameMode(b);
				//redraw screen
				enqueueCommand(ChangeBetState.ID);
			}
		}else
		if(event.getEventId() == SlotEvent.NUM_LINES && getGame().getReelEngine().isVisible()) {
			//edit only when there are no lines or all lines are winning
			if((!sett.hasLines() || sett.isAllWinning()) && event instanceof CountedEvent) {
				CountedEvent ce = (CountedEvent)event;
				//if the lines we got is different
				if(ce.getCount() != getGame().getLineCount()) {
					getController().selectLines(ce.getCount());
					//redraw screen
					enqueueCommand(ChangeBetState.ID);
				}
			}
		}else
		if(event.getEventId() == SlotEvent.BASE_BET && getGame().getReelEngine().isVisible()) {
			//edit only when there are no lines or all lines are winning
			if((!sett.hasLines() || sett.isAllWinning()) && event instanceof CountedFlagEvent) {
				CountedFlagEvent bce = (CountedFlagEvent)event;
				//if the bet we got is different
				if(bce.getCount() != getGame().getAdjustedCoins()) {
					getController().setBet(bce.getCount());
					//redraw screen
					enqueueCommand(ChangeBetState.ID);
				}
			}
		}else
		if(event.getEventId() == SlotEvent.PAYOUT) {
				// Payout and game selection are forwarded as notifications, with no check of the
				// reel engine.
				LabelEvent stateEvent=new LabelEvent(SlotEvent.WRAPPER,"PAYOUT","OK",true);
				getController().getEventDispatcher().dispatch(stateEvent);
		}
		else if(event.getEventId() == SlotEvent.GAME_SELECT) {
			LabelEvent stateEvent=new LabelEvent(SlotEvent.WRAPPER,"GAME_SELECT","",true);
			getController().getEventDispatcher().dispatch(stateEvent);
		}
	}

	/**
	 * Bet 15 routes nowhere from here. Bet 5 spins in free games, and every other bet spins
	 * normally.
	 */
	protected void routeFromBetState() {
		int bet = getGame().getBet();
		if(bet != 15) {
			if(bet == 5) {
				sendCommand(FreeGamesSpinningState.STATE_ID);
			} else {
				sendCommand(ClientStateSpinning.stateId);
			}
		}
	}

	@Override
	public String toString() {
		// The label is the same one ChangeBetState prints.
		return "ClientStateChangeBet ("+getStateId()+")";
	}
}
