/*
 * Game controller that adds the game's own free-games-start client state to the shared slot
 * controller, and resets static free-games animation state when the controller is torn down.
 */
package com.rennonex.slot.client.bookofradeluxe;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.FreeGamesStartState;
import com.rennonex.slot.client.bookofradeluxe.state.FreeGamesStartClientState;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;

public class BookOfRaDeluxeGameState extends SlotController {
    public BookOfRaDeluxeGameState(ClientCallbacks callbacks, SpinState2 game, GuiStateManager guiManager, SlotEventDispatcher eventDispatcher) {
        super(callbacks, game, guiManager, eventDispatcher);
    }

    @Override
    protected void registerCommands() {
        // Register the newly created states, or replaced ones
        super.registerCommands();
        // Added after the default states. FreeGamesStartClientState reports the generic
        // free-games-start state id, and its transitions depend on the static idle flags of the
        // expanding-symbols start states.
        getActionQueue().addState(new FreeGamesStartClientState(this));
    }

    @Override
    protected void dispose(){
        // Resets the static idle state of FreeGamesStartState before the base teardown runs; that
        // state belongs to the class, not to this instance.
        FreeGamesStartState.resetIdle();
        super.dispose();
    }
}
