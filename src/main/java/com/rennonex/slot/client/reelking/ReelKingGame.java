/*
 * Builds the controller for this game. After the base class registers its own commands, it appends
 * three game-specific states to the action queue: the bonus visualization, the gamble decision and
 * the guarded collect. Each state receives this controller.
 */
package com.rennonex.slot.client.reelking;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.reelking.action.ReelKingBonusAction;
import com.rennonex.slot.client.reelking.action.ReelKingGambleDecideAction;
import com.rennonex.slot.client.reelking.action.ReelKingGuardedAction;

public class ReelKingGame extends SlotController {
    public ReelKingGame(ClientCallbacks clientCallbacks, SpinState2 spinState, GuiStateManager guiStateManager, SlotEventDispatcher eventDispatcher) {
        super(clientCallbacks, spinState, guiStateManager, eventDispatcher);
    }

    @Override
    protected void registerCommands() {
        // The base registrations run first, so these three states join a queue the superclass has
        // already filled.
        super.registerCommands();
        getActionQueue().addState(new ReelKingBonusAction(this));
        getActionQueue().addState(new ReelKingGambleDecideAction(this));
        getActionQueue().addState(new ReelKingGuardedAction(this));
    }
}
