/*
 * Reels spinning state for this game: it keeps the shared spinning behaviour and silences the reel
 * sounds after every slot event.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.slot.client.bookofradeluxe.reels.BookOfRaDeluxeReelsView;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;

public class ReelsSpinningState extends
    com.rennonex.slot.client.gui.state.ReelsSpinningState
{

  public ReelsSpinningState(GameView gui)
  {
    super(gui);
  }

  @Override
  protected void onSlotEvent(SlotEvent evt)
  {
    // The base handling runs first and sounds are disabled after it; the view must be a
    // BookOfRaDeluxeReelsView or the cast fails.
    super.onSlotEvent(evt);

    // disable reel sounds
    ((BookOfRaDeluxeReelsView) getGui()).disableSounds();
  }

  @Override
  public String toString()
  {
    return "BookOfRaDeluxeGuiStateReelsSpinning (" + getStateId() + ")";
  }
}
