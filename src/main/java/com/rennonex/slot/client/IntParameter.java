/*
 * Sets the extra-wins counter on the game state from field 1 of each value, parsed as an int;
 * onStart resets the counter to 0.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

/**
 * Parameter handler for reading a counter value.
 */
public final class IntParameter extends ParameterHandler {

  private final SpinState2 gameState;

  public IntParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    gameState.getExtraWins().setCount(MiscUtil.intCsvField(value, 1));
  }

  @Override
  public String[] getValues() {
    return new String[]{":h"};
  }

  @Override
  public void onStart() {
    gameState.getExtraWins().setCount(0);
  }
}
