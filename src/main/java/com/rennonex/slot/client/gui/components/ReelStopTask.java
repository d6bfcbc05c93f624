/*
 * Runs after the reels stop, refreshes the bet label and buttons, and may start the next spin.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.Widget;

class ReelStopTask implements Runnable {
  private final ConsolePanel reels;
  private boolean restart;

  ReelStopTask(ConsolePanel reels, boolean restart) {
    this.reels = reels;
    this.restart = restart;
  }

  @Override
  public void run() {
    Widget display = reels.findById(ConsolePanel.betLabelId);
    if (display != null) {
      // While spins are not locked, the label is hidden only when both credit and last win are
      // zero.
      if (!reels.isSpinLocked()) {
        display.setHidden(reels.getCreditValue() == 0 && reels.getLastWinAmount() == 0);
      }
      reels.updateButtonStates();
    }
    // Started only after the label and button refresh above.
    if (restart) {
      reels.fireStart();
    }
  }
}
