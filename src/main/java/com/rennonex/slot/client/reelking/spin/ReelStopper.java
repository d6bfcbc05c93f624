package com.rennonex.slot.client.reelking.spin;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Plays the actual reel stop sequence.
 */

public class ReelStopper extends WinPresentation {
  /** The delay between reel stops */
  private final int maxDelay;

  /** The component showing the line wins */ 
  private AbstractLineContainer reelGroup;

  /** The highlight animator for the reel */
  private AbstractGrid animator;

  /** The screen component to disable after the stop sequence is done */
  private ReelGrid reelView;

  /** Formats the win amount */  
  private NumberFormatter ticker;

  /** The index under which the win is shown, -1 for non-payline wins */
  private int reelIndex;

  /** Whether the reel features an anticipation animation */
  private boolean anticipation;
  
  /** The sounds played during the stop sequence */
  private Sound startSound, endSound;
  /**
   * May be null; every use below checks it first, and the sound fields are checked too.
   */
  private SoundPlayer soundPlayer2;
  /**
   * Clock time of the first step. It is set only when the end sound is started and is read to
   * stretch the last wait.
   */
  private double startTime;
  
  /** The winning cell positions in the reel */
  private CellPositions reelStrip;

  /** The index of the next symbol to be shown */ 
  private int stepIndex;

  /** The scheduled event to continue the stop sequence */
  private ReelStopTask pendingStep;

  /** The win amount of the presented line */
  private double stopDelay;

  /** Whether the line was already visible when the sequence started */
  private boolean instantStop;
  
  /**
   * Same queue as the one passed to super; here it is only read for the current time.
   */
  private TimedTaskQueue clock;
  
  /** 
   * Instances this object.
   */
  public ReelStopper(TimedTaskQueue scheduler, int delay, 
      AbstractLineContainer lineContainer,
      ReelGrid reelGrid, AbstractGrid anAnimator,
      NumberFormatter aTicker, boolean antEnabled,
      SoundPlayer player, Sound start, Sound end) {
    super(scheduler, -1, lineContainer, aTicker);
    
    maxDelay = delay;
    reelGroup = lineContainer;
    reelView = reelGrid;
    animator = anAnimator;
    ticker = aTicker;
    anticipation = antEnabled;
    startSound = start;
    endSound = end;
    soundPlayer2 = player;

    pendingStep = null;
    clock = scheduler;
  }
  
  /**
   * Stores the win and position data.
   * @param line the win to process
   * @param positions the ordering to apply
   */
  private void captureSpinData(ReelPattern line, CellPositions positions) {
    PaylineWin paylineline = null;
    if (line instanceof PaylineWin) {
      paylineline = (PaylineWin) line;
      // Payline wins carry their own index; every other win shows under -1.
      reelIndex = paylineline.reelIndex;
    } else {
      // not a payline win
      reelIndex = -1;
    }
    // Holds the line cash; 0.0 makes start() pass null instead of a formatted amount.
    this.stopDelay = line.cash;
    this.reelStrip = positions;
  }
  
  /**
   * Advances the current stop sequence.
   */
  void advance() {
    // Steps run while positions remain and all parts are attached. Otherwise the sequence is torn
    // down and completed, including when a part was detached mid-way.
    if (stepIndex < reelStrip.size() && isFinished()) {

      // in anticipation mode, update the reel animation until the end
      if (anticipation && stepIndex < reelStrip.size() && (pendingStep == null || !pendingStep.isCancelled())) {

        // start the ambient sound
        if ((soundPlayer2 != null) && (endSound != null) && (stepIndex == 0)) { 
          // Only on the first step, so the end sound and start time are set once per sequence.
          soundPlayer2.playOnce(endSound);
          soundPlayer2.play(endSound);
          startTime = clock.currentTime();
        }
  
        // play the reel stop sound
        if ((soundPlayer2 != null) && (startSound != null)) {
          soundPlayer2.play(startSound);
        }
        
        // highlight the next symbol
        animator.placeSymbolAt(reelStrip.getColumn(stepIndex), reelStrip.getRow(stepIndex), 
            reelStrip.size(),
            1);
      }

      // move to the next symbol
      stepIndex++;

      // schedule the next step
      pendingStep = new ReelStopTask(this);
      // Every wait is maxDelay unless the last one is stretched below.
      int daDelay = maxDelay;

      // stretch the last wait time to fit to 2.2 seconds
      if (anticipation && (soundPlayer2 != null) && (endSound != null)) {
        if (stepIndex >= reelStrip.size()) {
          // Example: maxDelay 500 and 1500 ms since the first step give left = 698, so the last
          // wait is 698. A result below maxDelay keeps 500, so the wait never shrinks.
          double left = 2198.0 - (clock.currentTime() - startTime);
          if (left > maxDelay)
            daDelay = (int) left;
        }
      }
      
      // Also scheduled after the last position; that run takes the else branch because stepIndex
      // has reached size.
      getContext().scheduleAfter(pendingStep, daDelay);
    } else {
      // remove all the animations from the reel
      if (reelGroup != null && reelGroup.isAttached())
        reelGroup.setLineWinVisible(reelIndex, false);
      // Hides the symbol only if start() showed it, keeping the two calls paired.
      if (!instantStop)
        reelGroup.setSymbolVisible(reelIndex, false);
      
      // disable the reel
      reelView.setAllEnabled(false);
      // Animator reset comes after the reel is disabled and before complete(), so listeners see a
      // cleared grid.
      animator.reset();
      
      // complete the line stop sequence 
      stop(true);
    }
  }

  /**
   * Starts the given win presentation line.
   * 
   * @param line the win to process
   * @param cellOrdering the ordering to apply
   */
  @Override
  public void start(ReelPattern line, CellPositions cellOrdering) { 
    // Save the position data to manage the stop sequence by
    captureSpinData(line, cellOrdering);

    // Display the win amount next to the respective reel
    reelGroup.showLineWin(reelIndex, cellOrdering, (stopDelay == 0.0) ? null : ticker.format(stopDelay));
    reelGroup.setLineWinVisible(reelIndex, true);
    // Read after the line win was made visible. It decides whether the symbol is shown here and
    // hidden again at the end.
    instantStop = reelGroup.isLineVisible(reelIndex);
    if (!instantStop)
      reelGroup.setSymbolVisible(reelIndex, true);
    
    // Reset before advance() so each start begins at position 0.
    stepIndex = 0;

    // Disable the scatter layer until further notice
    animator.setEnabled(false);

    super.start(line, cellOrdering);
    // The first step runs synchronously; later ones come from ReelStopTask.
    advance();
  }

  /**
   * Silences the sound on close.
   */
  @Override
  protected void stop(boolean interrupted) {
    super.stop(interrupted);

    // Cancelling stops an already queued task from calling advance() after stop.
    if (pendingStep != null)
      pendingStep.cancel();
    
    // make sure all audio is stopped
    if (soundPlayer2 != null) {
      if (endSound != null) {
        soundPlayer2.playOnce(endSound);
      }
      if (startSound != null) {
        soundPlayer2.playOnce(startSound);
      }
    }
  }
  
  /**
   * Checks whether the sequence can go on.
   * @return true if all relevant parts are still attached
   */
  @Override
  public boolean isFinished() {
    // True while all parts are attached; the animator counts only in anticipation mode.
    return reelGroup.isAttached() && reelView.isAttached()
        && (animator.isAttached() || !anticipation);
  }
}
