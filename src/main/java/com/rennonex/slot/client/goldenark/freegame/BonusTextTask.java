/*
 * Shows the console text once while the reels stop: it resets the animated total win to zero, then
 * shows the bonus-game text filled with the winning and non-winning line counts, or the while-spin
 * text. The cancelled flag makes it one-shot, so a scheduled run and a runNow call together show
 * the text only once.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;

class BonusTextTask implements Runnable {
  private final GameView owner;
  private boolean cancelled;

  public BonusTextTask(GameView owner) {
    this.owner = owner;
    this.cancelled = false;
  }

  public void runNow() {
    run();
    cancelled = true;
  }

  @Override
  public void run() {
    if (!cancelled) {
      ConsolePanel panel = owner.getButtonPanel();
      panel.setTotalWinAnimated(0.0, true);
      SpinState spinState = owner.getGameState().getAccumulator();
      // Example: with 10 total lines and 3 winning, "#0" becomes 3 and "#1" becomes 7.
      if ( (spinState.hasLines()) && (!spinState.isAllWinning())) {
        panel.setMessage(MiscUtil.replaceFirstOf(
            MiscUtil.replaceFirstOf(
                owner.getSettings().expand(
                    "${console_bonusgametext}"),
                "#0", spinState.getWinningLines() + ""),
            "#1", ( (spinState.getTotalLines()) -
                (spinState.getWinningLines())) + ""));
      } else {
        owner.getButtonPanel().setMessage(
            owner.getSettings().expand(
                "${console_whilespintext}"));
      }

      cancelled = true;
    }
  }

}
