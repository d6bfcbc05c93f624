/*
 * After the base state has handled each slot event, calls skipWins on the reel controller whenever
 * it reports that it is running; GameScreen registers this state after the base view's states.
 */
package com.rennonex.slot.client.fruitsandroyals.view;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

class SpinCompletionHandler extends BeforeSpinState
{
	public SpinCompletionHandler( GameView gameView )
	{
		super( gameView );
	}
	
	@Override
	protected void onSlotEvent( SlotEvent event )
	{
		super.onSlotEvent( event );
		
		if ( getGui().getReelController().isRunning() )
			getGui().getReelController().skipWins();
	}
}
