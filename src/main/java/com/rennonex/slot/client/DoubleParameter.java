/*
 * Stores field 1 of each value, parsed as a double, as the game state's multiplier; onStart resets
 * it to 0.0, so no value means zero.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

/**
 * Parameter handler for reading Multiplier.
 */
public final class DoubleParameter extends ParameterHandler {

  private final SpinState2 gameState;

  public DoubleParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    gameState.setMultiplier(MiscUtil.doubleCsvField(value, 1));
  }

  @Override
  public String[] getValues() {
    return new String[]{":x"};
  }

  @Override
  public void onStart() {
    gameState.setMultiplier(0.0);
  }
}
