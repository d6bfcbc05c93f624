/*
 * Parses field 1 of each value as a double and stores it as the start time on the shared
 * SpinState2; onStart puts it back to 0.0, so a missing value reads as zero.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

/**
 * Parameter handler for reading the start time.
 */
public final class AmountParameter extends ParameterHandler {

  private final SpinState2 gameState;

  public AmountParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    gameState.setStartTime(MiscUtil.doubleCsvField(value, 1));
  }

  @Override
  public String[] getValues() {
    return new String[]{":c"};
  }

  @Override
  public void onStart() {
    gameState.setStartTime(0.0);
  }

}
