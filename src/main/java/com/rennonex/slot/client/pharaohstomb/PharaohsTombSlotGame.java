package com.rennonex.slot.client.pharaohstomb;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.pharaohstomb.controller.PharaohsTombButtonStateHandler;

public class PharaohsTombSlotGame extends SlotController {

	public PharaohsTombSlotGame(ClientCallbacks callbacks, SpinState2 gameState, GuiStateManager manager, SlotEventDispatcher dispatcher) {
		super(callbacks, gameState, manager, dispatcher);
	}

	@Override
	protected void registerCommands() {
		super.registerCommands();
		// The base commands are registered first, and the game's button-state handler is then
		// added to the action queue.
		getActionQueue().addState(new PharaohsTombButtonStateHandler(this));
	}

}
