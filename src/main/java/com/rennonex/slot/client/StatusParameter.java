/*
 * Reads the base bet from field 1 and a bonus flag from field 2, where any non-zero number means
 * true, and stores both on the game state.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

/**
 * Parameter handler for reading bonus and base bet values.
 */
public final class StatusParameter extends ParameterHandler {

  private final SpinState2 gameState;

  public StatusParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    gameState.setBaseBet(MiscUtil.intCsvField(value, 1));
    gameState.setBonus(MiscUtil.intCsvField(value, 2) != 0);
  }

  @Override
  public String[] getValues() {
    return new String[]{"s"};
  }
}
