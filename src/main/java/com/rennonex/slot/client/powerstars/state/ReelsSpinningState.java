/*
 * Spinning state for the star game: it clears a pending spin and the running feature and skips
 * wins on reels still running, and only then runs the base class entry.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * State while the reels are spinning.
 */
public class ReelsSpinningState extends com.rennonex.slot.client.gui.state.ReelsSpinningState
{
  public ReelsSpinningState(GameView gui)
  {
    super(gui);
  }

  @Override
  protected void onEnter(SlotEvent event)
  {
    ((StarFeature) getGui()).cancelPendingSpin();
    ((StarFeature) getGui()).finishFeature();
    // stop reels if still stopping
    if (getGui().getReelController().isRunning())
    {
      getGui().getReelController().skipWins();
    }
    
    
    // The base entry runs last, after the feature cleanup; PaytableOpeningState calls super first
    // instead.
    super.onEnter(event);
  }

  @Override
  public String toString()
  {
    return "PowerStarsGuiStateReelsSpinning (" + getStateId() + ")";
  }
}
