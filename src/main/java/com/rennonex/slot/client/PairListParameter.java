/*
 * Collects pairs of numbers from fields 1 and 2 of each value; in onStop it splits them into the
 * secondary double and int arrays of the game state's extra wins, then empties the list.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.DoubleArray;
import com.rennonex.core2.IntArray;
import com.rennonex.core2.MiscUtil;

import java.util.Vector;

/**
 * Parameter handler collecting value pairs.
 */
public final class PairListParameter extends ParameterHandler {

  private final SpinState2 gameState;
  private final Vector pairs;

  public PairListParameter(SpinState2 gameState) {
    this.gameState = gameState;
    this.pairs = new Vector();
  }

  @Override
  public void setValue(String value) {
    double[] row = {
      MiscUtil.doubleCsvField(value, 1),
      MiscUtil.doubleCsvField(value, 2)
    };
    // skip rows without any positive value
    if (row[0] > 0 || row[1] > 0) {
      this.pairs.addElement(row);
    }
  }

  @Override
  public String[] getValues() {
    return new String[]{"q"};
  }

  @Override
  public void onStart() {
    this.pairs.removeAllElements();
  }

  @Override
  public void onStop() {
    // With no kept rows, both arrays are written with length zero.
    int size = this.pairs.size();
    int[] pCount = new int[size];
    double[] pMulti = new double[size];
    for (int i = 0; i < size; i++) {
      pMulti[i] = ((double[]) this.pairs.elementAt(i))[0];
      // The second number is cast to int, which drops its fraction toward zero: a kept row 2.0,3.9
      // gives multiplier 2.0 and count 3.
      pCount[i] = (int) ((double[]) this.pairs.elementAt(i))[1];
    }
    
    gameState.getExtraWins().setSecondaryDoubles(new DoubleArray(pMulti));
    gameState.getExtraWins().setSecondaryInts(new IntArray(pCount));
    this.pairs.removeAllElements();
  }
}
