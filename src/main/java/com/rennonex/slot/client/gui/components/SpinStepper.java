package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.AnimatedGroup;
import com.rennonex.ui.widget.TextHolder;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

class SpinStepper implements Runnable {
  /** Task scheduler for spaced execution. */
  private final TimedTaskQueue scheduler;
  /** Current counter value. */
  private int current;
  /** Target counter value. */
  private final int target;
  /** Counter display field showing animated value. */
  private final PrefixedFormat display;
  /** Optional avatar / icon attached to the counter. */
  private final Widget symbol;
  /** Alternate counter element when visible. */
  private final TextHolder counter;
  /** Reference to ConsolePanel for refreshing enabled states. */
  private final ConsolePanel reels;
  /** Label to append to counter updates. */
  private final String label;
  /** Whether to animate linearly at constant speed. */
  private boolean instant;
  /** Step index controlling acceleration. */
  private int step;
  /** Cancellation flag. */
  private boolean cancelled;

  SpinStepper(ConsolePanel reels, TimedTaskQueue scheduler, int start, int target, PrefixedFormat display, Widget avatar,
      TextHolder counter, String label, boolean instant) {
    this.scheduler = scheduler;
    current = start;
    this.target = target;
    this.display = display;
    this.counter = counter;
    symbol = avatar;
    this.reels = reels;
    this.label = label;
    this.instant = instant;
    step = 0;
    cancelled = false;
  }

  public void cancel() {
    cancelled = true;
  }

  public void setInstant(boolean instant) {
    this.instant = instant;
  }

  @Override
  public void run() {
    if (cancelled) {
      return; // ignore
    }
    if (target > current) {
      current++;
    } else {
      current--;
    }
    if (display != null) {
      display.setUnit(" + " + current + " " + label);
      if (symbol != null && symbol instanceof AnimatedGroup) {
        ((AnimatedGroup) symbol).isNarrow();
      }
    }
    if (counter != null) {
      counter.setText(current + " " + label);
      reels.playEndSound(current);
    }
    if (current == target) {
      if (symbol != null) {
        symbol.setHidden(reels.getCreditValue() == 0 && reels.getLastWinAmount() == 0);
      }
      if (display != null) {
        display.setUnit("");
      }
      cancel();
    } else {
      double delay = instant ? 0.0 : (400.0 * Math.exp(step * Math.log(0.5) / 2.0));
      delay += 100;
      step++;
      scheduler.scheduleAfter(this, (int) Math.round(delay));
    }
    if (counter != null && counter instanceof Widget) {
      ((Widget) counter).setHidden(current == 0);
    }
    reels.updateButtonStates();
  }
}
