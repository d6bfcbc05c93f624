/*
 * Listener handed to CollectWinState whose only active callbacks are clear, setSpeed and run; the
 * others are empty. It ends the collect step through owner.skip when there are no hits or when
 * progress reaches the total, and otherwise updates the button panel counters a second later.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.GameView;

class ReelsListener implements GameView, Runnable {
  private final CollectWinState owner;

  ReelsListener(CollectWinState owner) {
    this.owner = owner;
  }

  @Override
  public void clear() {
    // With at least one hit the panel update is scheduled after 1000 ms; with zero hits it skips
    // straight away.
    if (owner.getGui().getGameState().getTotalHits(true) > 0) {
      owner.getGui().getDisplay().scheduleAfter(this, 1000);
    } else {
      owner.skip();
    }
  }

  @Override
  public void setPanel(AnimationType id, boolean isNow) {
  }

  @Override
  public void setActive(boolean active) {
  }

  @Override
  public void reset() {
  }

  @Override
  public void setCount(int count) {
  }

  @Override
  public void onShown(StatefulGroup panel) {
  }

  @Override
  public void setBet(int bet) {
  }

  @Override
  public void onHidden(StatefulGroup panel) {
  }

  @Override
  public void setLines(int lines) {
  }

  @Override
  public void setMultiplier(int multiplier) {
  }

  @Override
  public void onItemClicked(StatefulGroup panel) {
  }

  @Override
  public void setSpeed(int progress) {
    WinStats stats = owner.getGui().getGameState().getWinStats();
    int total = owner.getGui().getGameState().getTotalHits(true);
    // Example: 4 hits and a win count of 2 skip once progress reaches 6.
    if (progress == (total + stats.getWinCount())) {
      owner.skip();
    }
  }

  @Override
  public void run() {
    int total = owner.getGui().getGameState().getTotalHits(true);
    WinStats stats = owner.getGui().getGameState().getWinStats();
    // Shows zero games and the hits plus win count as the bet amount, both with the current tier.
    owner.getGui().getButtonPanel().setGamesCount(0, stats.getTier(), false);
    owner.getGui().getButtonPanel().setBetAmount(total + stats.getWinCount(), stats.getTier(), false);
  }
}
