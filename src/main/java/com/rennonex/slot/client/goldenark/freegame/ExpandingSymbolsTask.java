/*
 * Calls advance on its owner state each time it runs, until cancel sets the flag; it serves both
 * as reel stop listener and as scheduled task.
 */
package com.rennonex.slot.client.goldenark.freegame;

class ExpandingSymbolsTask implements Runnable {

  private final ExpandingSymbolsState owner;
  private boolean cancelled;

  ExpandingSymbolsTask(ExpandingSymbolsState owner) {
    this.owner = owner;
    this.cancelled = false;
  }

  public void cancel() {
    cancelled = true;
  }

  @Override
  public void run() {
    if (!cancelled) {
      owner.advance();
    }
  }

}
