/*
 * Game controller for this client; the constructor hands every argument to SlotController
 * unchanged.
 */
package com.rennonex.slot.client.secretelixir;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.secretelixir.state.FreeGamesStartState;

/**
 * Slot controller that additionally registers the free games start state.
 */
public class SecretElixirGame extends SlotController {

	public SecretElixirGame(ClientCallbacks phoneIntegration, SpinState2 target, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher) {
		super(phoneIntegration, target, guiStateManager, slotEventDispatcher);
	}

	@Override
	protected void registerCommands() {
		super.registerCommands();
		// super runs first, so the base commands are registered before this state is added to the
		// action queue.
		getActionQueue().addState(new FreeGamesStartState(this));
	}
}
