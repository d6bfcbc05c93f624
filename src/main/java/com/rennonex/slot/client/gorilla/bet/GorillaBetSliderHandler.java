/*
 * Before-spin handler that snaps line-count events to the gorilla bet levels and moves to
 * change-bet; events arriving while not ready go to BeforeSpinState.
 */
package com.rennonex.slot.client.gorilla.bet;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gorilla.GorillaSlotGame;
import com.rennonex.slot.client.state.BeforeSpinState;

public class GorillaBetSliderHandler extends BeforeSpinState
{
  public GorillaBetSliderHandler(SlotController controller)
  {
    super(controller);
  }

  @Override
  protected void handleEvent(SlotEvent event)
  {
    // Readiness is tested first, so a state that is not ready passes even NUM_LINES events to the
    // base class.
    if (!isReady() || event.getEventId() != SlotEvent.NUM_LINES)
    {
      super.handleEvent(event);
      return;
    }
    
    int newLines = ((CountedEvent)event).getCount();
    int oldLines = getGame().getLineCount();
    
    if (newLines != oldLines)
    {
      newLines = GorillaSlotGame.fitBet(oldLines, newLines);
      getController().selectLines(newLines);
      goToChangeBet();
    }
  }
}
