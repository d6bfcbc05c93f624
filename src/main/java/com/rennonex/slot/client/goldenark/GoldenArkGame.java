/*
 * Game-specific slot controller that builds on the shared controller. It adds
 * GoldenArkFreeGamesStartState to the action queue after the base commands. On dispose it calls
 * FreeGamesStartState.activate() before the base teardown.
 */
package com.rennonex.slot.client.goldenark;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.goldenark.freegame.FreeGamesStartState;
import com.rennonex.slot.client.goldenark.state.GoldenArkFreeGamesStartState;
import com.rennonex.slot.client.gui.state.GuiStateManager;

public final class GoldenArkGame extends SlotController
{
	public GoldenArkGame
		(	final ClientCallbacks clientCallbacks
		,	final SpinState2 spinState
		, 	final GuiStateManager guiState
		, 	final SlotEventDispatcher dispatcher )
	{
		super
			(	clientCallbacks
			,	spinState
			, 	guiState
			,	dispatcher );
	}

	@Override
	protected void registerCommands()
	{
		// Base commands are registered first, so the added free-games state joins the queue after
		// them.
		super.registerCommands();
		getActionQueue().addState
			(	new GoldenArkFreeGamesStartState(this) );
	}
	
	@Override
	protected void dispose() 
	{
		// The static activate() is called while the base controller is still intact, before
		// super.dispose() runs.
		FreeGamesStartState.activate();
		super.dispose();
	}
}
