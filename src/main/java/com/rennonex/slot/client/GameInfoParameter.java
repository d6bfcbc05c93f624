/*
 * Copies seven comma-separated fields of a value into the SpinState accumulator held by the game
 * state, as ints for fields 1 to 5 and doubles for fields 6 and 7.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

/**
 * Parameter handler for reading game info.
 */
public final class GameInfoParameter extends ParameterHandler {

  private final SpinState2 gameState;

  public GameInfoParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    SpinState spinState = gameState.getAccumulator();
    spinState.setTotalLines(MiscUtil.intCsvField(value, 1));
    spinState.setWinningLines(MiscUtil.intCsvField(value, 2));
    spinState.setMultiplier(MiscUtil.intCsvField(value, 3));
    spinState.setMult(MiscUtil.intCsvField(value, 4));
    spinState.setBonusCount(MiscUtil.intCsvField(value, 5));
    spinState.setRatio(MiscUtil.doubleCsvField(value, 6));
    spinState.setPayout(MiscUtil.doubleCsvField(value, 7));
  }

  @Override
  public String[] getValues() {
    return new String[]{"f"};
  }

  @Override
  public void onStart() {
    // Defaults used when no value arrives: both multiplier fields start at 1, while the line
    // counts, bonus count, ratio and payout start at zero.
    SpinState spinState = gameState.getAccumulator();
    spinState.setTotalLines(0);
    spinState.setWinningLines(0);
    spinState.setMultiplier(1);
    spinState.setMult(1);
    spinState.setBonusCount(0);
    spinState.setRatio(0.0d);
    spinState.setPayout(0.0d);
  }
}
