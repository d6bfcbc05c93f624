/*
 * Reads a variant index and a counted list of strip offsets from one comma-separated value and
 * stores both on the game state.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.MiscUtil;

/**
 * Parameter handler for reading the variant index and strip offsets.
 */
public final class IntArrayParameter extends ParameterHandler {

  private final SpinState2 gameState;

  public IntArrayParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    gameState.setVariantIndex(MiscUtil.intCsvField(value, 1));

    int count = MiscUtil.intCsvField(value, 2);
    // The count is clamped to the fields after the first three, then to zero: a five-element value
    // with a count of 5 gives two offsets, and a value with only two elements gives none.
    int available = MiscUtil.splitOn(value, ",", true).length - 3;
    if (count > available) {
      count = available;
    }
    if (count < 0) {
      count = 0;
    }
    int[] offsets = new int[count];

    for (int i = 0; i < offsets.length; i++) {
      offsets[i] = MiscUtil.intCsvField(value, i + 3);
    }

    gameState.setStripOffsets(new IntArray(offsets));
  }

  @Override
  public String[] getValues() {
    return new String[]{"r"};
  }
}
