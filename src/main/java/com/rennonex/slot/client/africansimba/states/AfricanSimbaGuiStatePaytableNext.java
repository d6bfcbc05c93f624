/*
 * Turns the paytable flipboard one page backward or forward, depending on the triggering event,
 * and refreshes the win state. A state event is posted on every path, so the state machine moves
 * on even when there is nothing to flip.
 */
package com.rennonex.slot.client.africansimba.states;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.state.PaytableNextState;

/**
 * AfricanSimba implementation of paytable next state.
 */
public class AfricanSimbaGuiStatePaytableNext extends PaytableNextState
{

	/**
	 * Constructor.
	 * 
	 * @param game Game object
	 */
	public AfricanSimbaGuiStatePaytableNext(GameView game)
	{
		super(game);
	}

	/**
	 * Get reference to the game.
	 * 
	 * @return reference to the game.
	 */
	ReelBoardScreen getGame()
	{
		return (ReelBoardScreen) getGui();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		// Flip board if available
		final Container paytable = (Container)getGui().getComponents().findById(GameView.componentIdMeter);
		// One child or fewer means there are no pages to flip, so the state only posts its event.
		if(paytable.getChildCount() <= 1) {
			// No flipboard
			postStateEvent();
		}
		else {
			// A container with several children is asserted to be a PayTable before the cast.
			Check.check(paytable instanceof PayTable, "Paytable is no GUIPaytable");
			final PayTable payTable = (PayTable)paytable;
	
			// The position is synchronised with the current coins and line count before moving, so
			// the page step starts from the current bet.
			payTable.updatePosition(getSlot().getAdjustedCoins(), getSlot().getLineCount());
			
			// Only PAYTABLE_PREVIOUS moves backward; a null event or any other id moves forward.
			if (event != null && event.getEventId() == SlotEvent.PAYTABLE_PREVIOUS)
			{
				payTable.moveBackward();
			}
			else
			{
				payTable.moveForward();
			}
			
			getGame().updateWinState();
			
			postStateEvent();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStatePaytableNext (" + getStateId() + ")";
	}
}
