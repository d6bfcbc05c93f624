/*
 * Slot controller for this game: it is built from the same four collaborators as its base
 * controller, keeps every command the base class registers, and then appends one event handler,
 * which is given this controller, to the action queue.
 */
package com.rennonex.slot.client.fairyqueen;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.fairyqueen.handler.FairyQueenEventHandler;
import com.rennonex.slot.client.gui.state.GuiStateManager;

public class FairyQueenGame extends SlotController {

	public FairyQueenGame(ClientCallbacks cc, SpinState2 state2, GuiStateManager gsm,
			SlotEventDispatcher seb) {
		super(cc, state2, gsm, seb);
	}

	@Override
	protected void registerCommands() {
		super.registerCommands();
		
		this.getActionQueue().addState(new FairyQueenEventHandler(this));

	}

}
