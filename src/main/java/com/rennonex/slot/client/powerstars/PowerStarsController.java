/*
 * Builds the PowerStars slot controller by passing its collaborators unchanged to the base
 * controller. When commands are registered, it adds two state trackers to the action queue after
 * the base registration has run.
 */
package com.rennonex.slot.client.powerstars;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.powerstars.state2.PowerStarsAltStateTracker;
import com.rennonex.slot.client.powerstars.state2.PowerStarsStateTracker;

/**
 * The controller for a PowerStars game.
 */
public class PowerStarsController extends SlotController {

    /**
     *   Creates a new PowerStarsController
     */
    public PowerStarsController(ClientCallbacks callbacks, SpinState2 spinState, GuiStateManager stateManager, SlotEventDispatcher dispatcher) {
        super(callbacks, spinState, stateManager, dispatcher);

    }

    /**
     * Adds the PowerStars state trackers to the SlotController.
     */
    @Override
    protected void registerCommands() {
        // Base commands are registered first, so both trackers are queued after whatever the base
        // class adds.
        super.registerCommands();

        // The plain tracker is added before the alternate one, which fixes their order in the
        // queue.
        getActionQueue().addState(new PowerStarsStateTracker(this));
        getActionQueue().addState(new PowerStarsAltStateTracker(this));
    }
}
