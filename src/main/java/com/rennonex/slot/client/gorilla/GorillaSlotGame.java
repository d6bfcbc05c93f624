/*
 * Slot controller for the gorilla game that adds four bet handlers to the action queue and offers
 * fitBet, which the handlers use to snap line counts to the fixed BET_LEVELS table.
 */
package com.rennonex.slot.client.gorilla;

import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gorilla.bet.GorillaBetButtonHandler;
import com.rennonex.slot.client.gorilla.bet.GorillaBetLockHandler;
import com.rennonex.slot.client.gorilla.bet.GorillaBetSliderHandler;
import com.rennonex.slot.client.gorilla.bet.GorillaBetSpinnerHandler;
import com.rennonex.slot.client.gui.state.GuiStateManager;

public class GorillaSlotGame extends SlotController
{
  /**
   * Allowed values in ascending order, which fitBet's scans rely on.
   */
  private final static int [] BET_LEVELS =
  {
    1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50
  };

  public GorillaSlotGame(ClientCallbacks callbacks, SpinState2 state,
      GuiStateManager gui, SlotEventDispatcher publisher)
  {
    super(callbacks, state, gui, publisher);
  }
  
  // Snaps the requested bet to the next allowed level in the direction of the change.
  public static int fitBet(int currentBet, int newBet)
  {
    // When the bet rises, current 10 with new 12 gives 15, and new 60 gives 50. Otherwise the
    // table is scanned from the top: current 20 with new 17 gives 15, new 0 gives 1, and a value
    // already in the table returns itself.
    for (int i=0; i<BET_LEVELS.length; i++)
    {
      if (newBet>currentBet)
      {
        if (newBet<=BET_LEVELS[i] || i==BET_LEVELS.length-1)
          return BET_LEVELS[i];
      }
      else
      {
        if (newBet>=BET_LEVELS[BET_LEVELS.length-1-i] ||
            BET_LEVELS.length-1-i==0 )
          return BET_LEVELS[BET_LEVELS.length-1-i];
      }
    }
    return currentBet;
  }

  @Override
  protected void registerCommands()
  {
    // Base commands are registered before the gorilla handlers.
    super.registerCommands();
    getActionQueue().addState(new GorillaBetSliderHandler(this));
    getActionQueue().addState(new GorillaBetButtonHandler(this));
    getActionQueue().addState(new GorillaBetSpinnerHandler(this));
    getActionQueue().addState(new GorillaBetLockHandler(this));
  }
}
