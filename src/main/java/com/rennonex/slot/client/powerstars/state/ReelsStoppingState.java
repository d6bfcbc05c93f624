/*
 * Stopping state for the star reel meter: on entry it attaches a completion listener, sets
 * per-reel stop offsets when star wilds appear, applies the stops and schedules a bonus text
 * update. The static instance field is set only between onEnter and onExit. onExit detaches the
 * listener, hides the meter and runs any pending update, and onLeave applies the final result.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * State for stopping the reels
 */
public class ReelsStoppingState extends com.rennonex.slot.client.gui.state.ReelsStoppingState
{
  //===========================================================================
  // CLASS VARIABLES
  //===========================================================================
  
  public static ReelsStoppingState instance;
  
  //===========================================================================
  // MEMBER VARIABLES
  //===========================================================================
  
  /** listener for reel completion event */
  private Runnable reelsListener;
  /** update run once the reels have stopped */
  private BonusTextUpdater stopEffect;
  /**
   * Cached meter component, looked up again on entry when it is missing or detached from the tree.
   */
  private MeterComponent reels2;
  
  public ReelsStoppingState(GameView gui)
  {
    super(gui);
  }

  //===========================================================================
  // CLASS METHODS
  //===========================================================================
 
  /**
   * Callback for the completion of the reel stop animation.
   */
  private Runnable createReelListener(final ReelsStoppingState state)
  {
    // A new waiter is built on each entry, and onExit removes it with removeEndListener.
    return new ReelsStopWaiter(state);
  }

  @Override
  protected void onEnter(SlotEvent event)
  {
    instance = this;
    if (reels2 == null || !reels2.isAttached())
    {
      reels2 = (MeterComponent)getGui().getComponents().findById(GameView.componentIdFourteen);
    }
    // attach an animation completion listener to the reels
    reelsListener = createReelListener(this);
    reels2.addEndListener(reelsListener);

    // detect star reels
    reels2.setCustomOffsets(null);
    int[] starReels = ((StarFeature) getGui()).detectStarReels();
    int stopDelay = 0;
    // In bonus the result is applied directly and stopDelay stays 0, so the bonus text update
    // below runs at once.
    if (getGui().getGameState().isBonus())
    {
      reels2.applyResult(getSlot().getReelStops(), getSlot().getReelSet());
    }
    else
    {
      int starReelCount = 0;
      for (int i = 0; i < starReels.length; i++)
      {
        if (starReels[i] == StarFeature.WILD) starReelCount++;
      }
      if (starReels != null && starReelCount > 0)
      {
        // Each reel adds 300 when its preceding starReels entry is not WILD, and the last reel
        // always adds it. Reels 1 to 3 with a WILD entry before them get 0. Example: only
        // starReels[0] WILD gives {0, 0, 300, 600, 900}.
        int[] reelDelays = new int[5];
        int extraDelay = 0;
        for (int i = 0; i < reelDelays.length; i++)
        {
          if (i > 0 && (i == reelDelays.length - 1 || starReels[i - 1] != StarFeature.WILD))
            extraDelay += 300;
          reelDelays[i] = (i > 0 && i < 4 && starReels[i - 1] == StarFeature.WILD) ?
            0 : extraDelay;
        }
        reels2.setCustomOffsets(reelDelays);
      }
      stopDelay = reels2.applyStops(getSlot().getReelStops(), getSlot().getReelSet());
    }
   
    // The update runs only for a non-zero credit value. When applyStops returned a delay, the
    // update is scheduled after that delay.
    if (getGui().getButtonPanel().getCreditValue() != 0)
    {
      // run the update now or once the reels have stopped
      stopEffect = new BonusTextUpdater(getGui());
      if (stopDelay == 0)
        stopEffect.runNow();
      else
        getGui().getDisplay().scheduleAfter(stopEffect, stopDelay);
    }
    // update the stake
    getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(), true);
    // align the star reels
    MeterComponent reels2 = (MeterComponent)
      getGui().getComponents().findById(GameView.componentIdFourteen);
    // starReels entries 0 to 2 map to meter children 1 to 3, and only SpinReel children get the
    // display reset.
    for (int i = 0; i < 3; i++)
    {
      if (starReels[i] == StarFeature.WILD &&
          reels2.getChild(i + 1) instanceof SpinReel)
      {
        ((SpinReel) reels2.getChild(i + 1)).setDisplay(null,
          getGui().getChannel(), 70d);
      }
    }
  }

  @Override
  protected void onExit()
  {
    instance = null;
    Check.check(reels2.isAttached(), "Reels were destroyed while stopping");
    // remove listener
    reels2.removeEndListener(reelsListener);
    reelsListener = null;
    // hide reels
    reels2.setHidden( true);
    reels2.setCustomOffsets( null);
    // update counters
    getGui().updateCounters();
    ((ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters)).setHidden(false);

    // run the pending update
    if (stopEffect != null)
      stopEffect.runNow();
    // Clearing the field means a later exit will not run this update again.
    stopEffect = null;
  }

  public void finish()
  {
    // post completion event
    postStateEvent();
  }
  
  /**
   * Turns off the loop sound, resolves the spin with its own flag set and shows the collect hint
   * again.
   */
  public void resetReels() {
    // stop loop sound
    ((StarFeature) getGui()).setLoopSound(false);
    // resolve the spin
    ((StarFeature) getGui()).resolveSpin(getGui(), false, true, true, true, false, true);
    // show collect hint again
    ((StarFeature) getGui()).updateCollectHint(true);
  }
  
  @Override
  public int getStateId()
  {
    return com.rennonex.slot.client.gui.state.ReelsStoppingState.stateId;
  }
  
  @Override
  protected void onLeave()
  {
    // On leave the final stops are applied directly, as in the bonus branch of onEnter, and then
    // the panel state is refreshed.
    reels2.applyResult(getSlot().getReelStops(), getSlot().getReelSet());
    getGui().getButtonPanel().refreshState();
  }
  
  @Override
  public String toString()
  {
    return "PowerStarsGuiStateReelsStopping (" + getStateId() + ")";
  }
}
