/*
 * Extends the base slot controller only to register three extra states: free-game before-spin,
 * free-game start and paytable handlers that add a moon transformation step. Because
 * super.registerCommands runs first, these are added to the action queue after the base states.
 */
package com.rennonex.slot.client.mayanmoons;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.mayanmoons.states.MayanMoonsFreeGamesBeforeSpinState;
import com.rennonex.slot.client.mayanmoons.states.MayanMoonsFreeGamesStartState;
import com.rennonex.slot.client.mayanmoons.states.MayanMoonsPaytableState;

public class MayanMoonsGame extends SlotController {

	public MayanMoonsGame(ClientCallbacks callbacks, SpinState2 game, GuiStateManager manager, SlotEventDispatcher eventDispatcher) {
		super(callbacks, game, manager, eventDispatcher);
	}
	
	@Override
	protected void registerCommands () {
		super.registerCommands();	

		getActionQueue().addState(new MayanMoonsFreeGamesBeforeSpinState(this));
		getActionQueue().addState(new MayanMoonsFreeGamesStartState(this));
		getActionQueue().addState(new MayanMoonsPaytableState(this));
	}
}
