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
    // Fields 1 to 7 fill mode id, round, level, level count, flags, bet and win, in that order.
    SpinState spinState = gameState.getAccumulator();
    spinState.setModeId(MiscUtil.intCsvField(value, 1));
    spinState.setRound(MiscUtil.intCsvField(value, 2));
    spinState.setLevel(MiscUtil.intCsvField(value, 3));
    spinState.setLevelCount(MiscUtil.intCsvField(value, 4));
    spinState.setFlags(MiscUtil.intCsvField(value, 5));
    spinState.setBet(MiscUtil.doubleCsvField(value, 6));
    spinState.setWin(MiscUtil.doubleCsvField(value, 7));
  }

  @Override
  public String[] getValues() {
    return new String[]{"f"};
  }

  @Override
  public void onStart() {
    // These defaults remain when no value arrives. Level and level count start at 1, everything
    // else at zero.
    SpinState spinState = gameState.getAccumulator();
    spinState.setModeId(0);
    spinState.setRound(0);
    spinState.setLevel(1);
    spinState.setLevelCount(1);
    spinState.setFlags(0);
    spinState.setBet(0.0d);
    spinState.setWin(0.0d);
  }
}
