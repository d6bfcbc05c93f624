/*
 * Free-games start state that, while active, enqueues an event carrying REEL_STRIP_ID to the GUI
 * free-games start state instead of showing buttons. When inactive it falls back to the parent
 * behavior.
 */
package com.rennonex.slot.client.secretelixir.state;

import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;

public class FreeGamesStartState extends com.rennonex.slot.client.state.FreeGamesStartState {
    /**
     * Id drawn once from the shared Widget id sequence when the class loads.
     */
    public static final int REEL_STRIP_ID = Widget.newId();

    public FreeGamesStartState(SlotController controller) {
        super(controller);
    }

    @Override
    protected void showButtons() {
        // While active, the parent's buttons are not shown at all.
        if(isActive()) {
            this.enqueue(GuiStateFreeGamesStart.STATE_ID, new SlotEvent(REEL_STRIP_ID));
        } else {
            super.showButtons();
        }

    }

    @Override
    public String toString() {
        return "SecretElixirClientStateFreeGamesStart (" + getStateId() + ")";
    }
}
