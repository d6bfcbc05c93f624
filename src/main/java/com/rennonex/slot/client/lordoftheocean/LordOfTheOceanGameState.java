/*
 * Controller for this game: after the base commands are registered it adds the game's own
 * FreeGamesStartState to the action queue, and on dispose it marks the free games start GUI state
 * finished before the base teardown runs.
 */
package com.rennonex.slot.client.lordoftheocean;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateFreeGamesStart;
import com.rennonex.slot.client.lordoftheocean.state.FreeGamesStartState;

/**
 * Slot controller of this game; it adds the game's own free games start state.
 */
public class LordOfTheOceanGameState extends SlotController
{

    public LordOfTheOceanGameState(ClientCallbacks newCallbacks, SpinState2 spinState,
            GuiStateManager guiStateTracker, SlotEventDispatcher eventDispatcher)
    {
        super(newCallbacks, spinState, guiStateTracker, eventDispatcher);


    }

    @Override
    protected void registerCommands()
    {
        super.registerCommands();
        getActionQueue().addState(new FreeGamesStartState(this));
    }


    @Override
    protected void dispose()
    {
        // This static flag outlives the controller, and FreeGamesStartState reads it on entry and
        // for each button event, so it is set before super.dispose.
        GuiStateFreeGamesStart.setFinished(true);
        super.dispose();
    }



}
