/*
 * Paytable state handler with the same line-count flow as GorillaBetButtonHandler, except that its
 * guard checks hasActiveLines instead of hasLines; other events go to ClientStatePaytable.
 */
package com.rennonex.slot.client.gorilla.bet;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.GorillaSlotGame;
import com.rennonex.slot.client.state.ClientStatePaytable;

public class GorillaBetLockHandler extends ClientStatePaytable
{
  public GorillaBetLockHandler(SlotController controller)
  {
    super(controller);
  }

  @Override
  protected void handleEvent(SlotEvent event)
  {
    if (event.getEventId() != SlotEvent.NUM_LINES)
    {
      super.handleEvent(event);
      return;
    }

    // Non-winning active lines block the change; otherwise a differing count is fitted with fitBet
    // before selection.
    if (getGame().getAccumulator().hasActiveLines() &&
        !getGame().getAccumulator().isAllWinning())
    {
      return;
    }

    int newLines = ((CountedEvent)event).getCount();
    int oldLines = getGame().getLineCount();

    // An unchanged count queues nothing.
    if (newLines != oldLines)
    {
      newLines = GorillaSlotGame.fitBet(oldLines, newLines);
      getController().selectLines(newLines);
      enqueueCommand(
          com.rennonex.slot.client.gui.state.ChangeBetState.ID);
    }
  }
}
