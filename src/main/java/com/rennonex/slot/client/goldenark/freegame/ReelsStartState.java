/*
 * Reel spinning state that, after the base class entry, turns sound off through the game screen;
 * the view must be a ReelGameScreen or the cast throws.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.goldenark.gui.ReelGameScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;

public final class ReelsStartState extends ReelsSpinningState {
  public ReelsStartState(GameView gui) {
    super(gui);

  }

  @Override
  protected void onEnter(SlotEvent event) {
    super.onEnter(event);
    ((ReelGameScreen)getGui()).disableSound();
  }
}
