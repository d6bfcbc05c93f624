/*
 * Collects a list of strings from a comma-separated value and, in onStop, hands it to the game
 * state as extra paylines; onStart first clears them to null.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core2.StringArray;

/**
 * Parameter handler for extra paylines.
 */
public class ArrayParameter extends ParameterHandler {

  private final SpinState2 gameState;
  private String[] values;

  public ArrayParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    String[] split = MiscUtil.splitOn(value, ",", true);
    // The first two split elements are dropped, so a four-element split p0,p1,p2,p3 yields
    // {p2,p3}; the split needs at least two elements.
    values = new String[split.length - 2];

    for (int i = 2; i < split.length; i++) {
      values[i - 2] = split[i];
    }
  }

  @Override
  public String[] getValues() {
    return new String[]{"x"};
  }

  @Override
  public void onStart() {
    gameState.setExtraPaylines((StringArray)null);
  }

  @Override
  public void onStop() {
    if (values != null) {
      gameState.setExtraPaylines(new StringArray(values));
    }

    // Each setValue replaces the whole array, so only the last value before onStop counts.
    values = null;
  }
}
