/*
 * Free-games-end handler that fits a new line count with fitBet, selects it and moves to the
 * free-games-finished step; other events go to FreeGamesEndState.
 */
package com.rennonex.slot.client.gorilla.bet;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.GorillaSlotGame;
import com.rennonex.slot.client.state.FreeGamesEndState;

public class GorillaBetSpinnerHandler extends FreeGamesEndState
{
  public GorillaBetSpinnerHandler(SlotController controller)
  {
    super(controller);
  }

  @Override
  protected void handleEvent(SlotEvent event)
  {
    // Unlike the button and lock handlers, no accumulator check guards the change here.
    if (event.getEventId() != SlotEvent.NUM_LINES)
    {
      super.handleEvent(event);
      return;
    }

    int newLines = ((CountedEvent)event).getCount();
    int oldLines = getGame().getLineCount();

    // A same-count event leaves the state unchanged.
    if (newLines != oldLines)
    {
      newLines = GorillaSlotGame.fitBet(oldLines, newLines);
      getController().selectLines(newLines);
      goToFreeGamesFinished();
    }
  }
}
