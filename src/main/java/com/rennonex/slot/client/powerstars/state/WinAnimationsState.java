/*
 * Win animations state for the star game: on entry it shows the win label, picks a win sound by
 * the ratio of payout to bet, sets an optional celebration sound, resolves the spin and refreshes
 * the console panel for the kind of win. A WinAnimationsCallback calls finish when the reels stop.
 * On leave it either waits one second through the delayed task or finishes at once, and onExit
 * cancels that task and sets the final win amount and loop sound.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.ui.widget.Sound;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SortedDoubleMap;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.WinResultState;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/** show the win animations */
public class WinAnimationsState extends GuiState
{
  private WinAnimationsCallback animationCallback;
  private CancelableStateTask winDelayedTask;
  private StateDoneRunner winAnimation;

  public WinAnimationsState(GameView gui)
  {
    super(gui);
  }

  /**
   * The checks are ordered so the first match wins: a ready result beats locked, which beats an
   * all-winning accumulator (unless the bet is 13). A non-positive total payout falls back to
   * LOCKED_WIN, and anything else is WIN.
   */
  private int selectWinStyle(GameView gui)
  {
    return
      gui.getGameState().isResultReady() ? AnimationType.RESULT_WIN :
      gui.getGameState().isLocked() ? AnimationType.LOCKED_WIN :
      gui.getGameState().getAccumulator().isAllWinning() && gui.getGameState().getBet() != 13 ? AnimationType.GAMBLE_WIN :
      gui.getGameState().getTotalPayout( true) <= 0 ? AnimationType.LOCKED_WIN :
      AnimationType.WIN;
  }

  @Override
  protected void onEnter(SlotEvent event)
  {
    ((AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel)).setHidden(false);
    // create the delayed completion task
    winDelayedTask = new CancelableStateTask( this);
    // listen to the reel controller
    animationCallback = new WinAnimationsCallback( this);
    getGui().getReelController().addStopListener(animationCallback);
    // activate status/highlight
    getGui().getStatusController().setFastMode( true);
    // check if a scatter appeared in the spin result
    boolean hasScatter = false;
    ReelPattern[] patterns = getGui().getGameState().getWinArray();
    // A win pattern with symbol 'S' marks a scatter, and one is enough.
    for (int i = 0; i < patterns.length; i++)
    {
      if (patterns[i].symbol == 'S')
      {
        hasScatter = true;
        break;
      }
    }
    // calculate delay of the win sound
    WinResultState winState = getGui().getPaytable();
    int cols = winState.getColumnCount(), rows = winState.getRowCount();
    // The delay grows with rows and with fewer win patterns: 3 rows, 2 patterns and a scatter give
    // 50 + (1 + 18) * 3 = 107.
    double delay = 50 + ((hasScatter ? 1 : 0) + (20 - getGui().getGameState().getWinArray().length)) * rows;
    // place a win sound into the paytable according to the win value
    double winStake = getGui().getGameState().getTotalPayout( false) / getGui().getGameState().getTotalBet();
    String soundName =
      winStake < 50d ? "sound/output0_50.mp3" :
      winStake < 200d ? "sound/output50_200.mp3" :
      winStake < 1000d ? "sound/output200_1000.mp3" :
      "sound/output1000.mp3";
    winState.setBonusState( getGui().getSettings().getResourceManager().getLoadedSound( soundName), delay, cols, rows);
    SortedDoubleMap wonSounds;
    // The celebration sound goes in as a single entry only when all reels match; otherwise the
    // payout curve is set to null.
    if (((StarFeature) getGui()).allReelsMatch())
    {
      Sound m6Sound = getGui().getSettings().getResourceManager().getLoadedSound( "sound/pst_celebrationshort.mp3");
      wonSounds = new SortedDoubleMap();
      wonSounds.put( 9.99999999E08, m6Sound);
    }
    else
    {
      wonSounds = null;
    }
    winState.setPayoutCurve(wonSounds);
    // resolve the spin
    boolean isAnything =
      ((StarFeature)getGui()).resolveSpin(getGui(), true, false, false,
          false, false, true);
    // show collect hint
    ((StarFeature) getGui()).updateCollectHint(true);
   
    if (!isAnything && !getGui().getGameState().getAccumulator().isAllWinning())
    {
      getGui().getButtonPanel().setMessage("");
      getGui().getButtonPanel().setTotalWinAnimated( 0, true);
    }
    // depending on the win, start win animations
    SpinState spinState = getSlot().getAccumulator();
    ConsolePanel panel = getGui().getButtonPanel();
    // Flagged spins with lines refresh the whole panel, or only the WIN item when all lines are
    // losing, and all other spins use selectWinStyle.
    if (spinState.isFlagged() && spinState.hasLines())
    {
      if( !spinState.isOnlyLosing()) {
        
        panel.refreshState();
      }
      else
        panel.refreshItem( AnimationType.WIN);
    }
    else
    {
      getGui().getButtonPanel().refreshItem( selectWinStyle( getGui()));
    }
  }

  @Override
  protected void onExit()
  {
    boolean hasWin = true;
    
    double totalWin = getSlot().getTotalPayout(hasWin);
    
    // The message is cleared only for a positive payout, but the total win is zeroed either way
    // before the final payout is set below.
    if (totalWin > 0) {
      // clear the message
      getGui().getButtonPanel().setMessage("");
    }
    getGui().getButtonPanel().setTotalWinAnimated( 0, true);
    // stop animation delay task
    if (winDelayedTask != null)
    {
      winDelayedTask.cancel();
      winDelayedTask = null;
    }
    // update win amount
    getGui().getButtonPanel().setTotalWinAnimated( getGui().getGameState().getTotalPayout( true), true);
    // release animation callback
    getGui().getReelController().removeStopListener(animationCallback);
    animationCallback = null;
    
    if (winAnimation != null)
    {
      getGui().getDisplay().cancel(winAnimation, false);
      winAnimation = null;
    }
    // keep the loop sound only for autoplay with fast play
    ((StarFeature) getGui()).setLoopSound(getSlot().isResultReady() && getSlot().isLocked());
    // deactivate status/highlight
    getGui().getStatusController().setFastMode(false);
  }

  public void finish()
  {
    postStateEvent();
  }

  @Override
  public int getStateId()
  {
    return com.rennonex.slot.client.gui.state.WinAnimationsState.ID;
  }

  @Override
  protected final void onLeave()
  {
    // stop listening to the reel controller
    getGui().getReelController().removeStopListener(animationCallback);
    // The callback is removed here and again in onExit, and the reel controller is reset before
    // choosing how to finish.
    getGui().getReelController().reset();
    // let the win animations run for 1 sec
    if (!getGui().getGameState().isResultReady() && winDelayedTask != null)
    {
      // update win amount
      getGui().getButtonPanel().setTotalWinAnimated( getGui().getGameState().getTotalPayout( true), true);
      getGui().getButtonPanel().refreshState();
      // While the result is not ready, the state waits 1000 on the timer through the delayed task;
      // otherwise finish posts the event at once.
      getGui().getSettings().getTimer().scheduleAfter(winDelayedTask, 1000);
    }
    else
    {
      finish();
    }
  }
  
  @Override
  public String toString()
  {
    return "PowerStarsGuiStateWinAnimations (" + getStateId() + ")";
  }
}
