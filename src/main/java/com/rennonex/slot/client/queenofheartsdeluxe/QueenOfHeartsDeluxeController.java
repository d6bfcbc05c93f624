package com.rennonex.slot.client.queenofheartsdeluxe;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.queenofheartsdeluxe.state.QueenOfHeartsDeluxeFreeGamesSpinningState;

/**
 * Controller that adds this game's free-games spinning state to the standard command set.
 */
public class QueenOfHeartsDeluxeController extends SlotController {
    public QueenOfHeartsDeluxeController( ClientCallbacks callbacks, SpinState2 gameState2, GuiStateManager guiState, SlotEventDispatcher eventDispatcher ) {
        super( callbacks, gameState2, guiState, eventDispatcher );
    }

    @Override
    protected void registerCommands() {
        super.registerCommands();
        // This state sends each free spin through the cherub flight before the normal post-spin
        // routing runs.
        getActionQueue().addState(new QueenOfHeartsDeluxeFreeGamesSpinningState(this));
    }
}
