/*
 * Supplies this game's controller by passing the callbacks, spin state, GUI state manager and
 * event dispatcher straight to SlotController, with no added behaviour.
 */
package com.rennonex.slot.client.rumpelwildspins;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.state.GuiStateManager;

public class RumpelWildspinsGame extends SlotController {

  public RumpelWildspinsGame( ClientCallbacks theCallbacks, SpinState2 theSettings, GuiStateManager theStateManager, SlotEventDispatcher theEventDispatcher ) {
    super(theCallbacks, theSettings, theStateManager, theEventDispatcher);
  }
}
