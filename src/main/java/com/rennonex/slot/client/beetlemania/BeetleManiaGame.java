/*
 * Slot controller for this game that keeps the base command registration and adds a select state.
 */
package com.rennonex.slot.client.beetlemania;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.beetlemania.state2.BeetleManiaSelectState;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;

public class BeetleManiaGame extends SlotController {
    public BeetleManiaGame(ClientCallbacks clientCallbacks, SpinState2 spinState, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher3) {
        super(clientCallbacks, spinState, guiStateManager, slotEventDispatcher3);
    }

    @Override
    protected void registerCommands() {
        super.registerCommands();
        // Base commands are registered first, then the select state, which picks gamble or collect
        // after win animations.
        this.getActionQueue().addState(new BeetleManiaSelectState(this));
    }
}
