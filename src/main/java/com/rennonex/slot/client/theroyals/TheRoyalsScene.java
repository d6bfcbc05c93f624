/*
 * Builds this game's slot controller by extending the base controller's command registration with
 * two handlers. SpinStateHandler handles spins and win visualization, and SpinRequestHandler
 * handles collecting wins.
 */
package com.rennonex.slot.client.theroyals;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.theroyals.state.SpinRequestHandler;
import com.rennonex.slot.client.theroyals.state.SpinStateHandler;

public class TheRoyalsScene extends SlotController {
	public TheRoyalsScene(ClientCallbacks clientCallbacks, SpinState2 spinState2, GuiStateManager uiStateManager, SlotEventDispatcher eventProcessor) {
		super(clientCallbacks, spinState2, uiStateManager, eventProcessor);
	}

	@Override
	protected void registerCommands() {
		// The base commands are registered first, and these two handlers are then added to the
		// same action queue after them.
		super.registerCommands();

		getActionQueue().addState(new SpinStateHandler(this));
		getActionQueue().addState(new SpinRequestHandler(this));
		
	}
}
