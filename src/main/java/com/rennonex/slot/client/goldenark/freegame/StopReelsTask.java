/*
 * Runs when the reels meter ends and decides when ReelsStoppingState may post its event: it waits
 * the larger of the skin reel delay (used only with no wins) and what is left of the
 * minimumroundduration setting, or calls prepareStop at once when neither is positive.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.StateDoneRunner;

class StopReelsTask implements Runnable {
  private final ReelsStoppingState owner;

  public StopReelsTask(ReelsStoppingState owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    int extra;
    if (owner.getSlot().getWinArray().length
        == 0) {
      extra = owner.getGui().getSkin().getReelDelay();
    } else {
      extra = 0;
    }

    // remaining part of the minimum spin duration
    int leftTostop =
        (com.rennonex.core2.IntParser.parseInt(owner.getGui().getSettings().getProperty("minimumroundduration"), -1)
         - (owner.getGui().getDisplay().currentTime() -
            ( (MeterComponent) owner.getGui().getComponents()
                .findById(GameView.componentIdFourteen) )
                .getStartTime()));

    // Example: a 3000 ms minimum with reels started 1800 ms ago leaves 1200, which beats a zero
    // extra and delays the runner by 1200 ms.
    if (leftTostop > extra) {
      extra = leftTostop;
    }

    if (extra > 0) {
      owner.getGui().getDisplay().scheduleAfter(new StateDoneRunner(owner), extra);
    } else {
      owner.prepareStop();
    }
  }

}
