package com.rennonex.slot.client.reelking.spin;

/**
 * A scheduled event to continue the reel stop sequence.
 */

class ReelStopTask implements Runnable {
  private final ReelStopper stopper;
  /**
   * Set only by cancel(); read by run() and by ReelStopper.advance().
   */
  private boolean cancelled;
  
  /**
   * Instances this object.
   * @param reelStop the stop sequence to continue
   */
  ReelStopTask(ReelStopper reelStop) {
    stopper = reelStop;
    cancelled = false;
  }
  
  /**
   * Disables the task once the animation window closes down.
   */
  public void cancel() {
    cancelled = true;
  }
  
  /**
   * Checks the termination condition.
   * @return true if the task was cancelled
   */
  public boolean isCancelled() {
    return cancelled;
  }
  
  /**
   * Do the next reel stop step.
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    // A cancelled task does nothing, so a stopped sequence is not advanced again.
    if (!cancelled)
      stopper.advance();
  }
  
}
