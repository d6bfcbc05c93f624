/*
 * Gathers one amount and one count per setValue call into two parallel lists and, in onStop,
 * writes them as the primary double and int arrays of the game state's extra wins. The extra-wins
 * flag follows field 3 of the most recent value.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.DoubleArray;
import com.rennonex.core2.IntArray;
import com.rennonex.core2.MiscUtil;

import java.util.Vector;

/**
 * Parameter handler for win amounts and counts.
 */
public final class DoubleIntListParameter extends ParameterHandler {

  private final SpinState2 gameState;
  private final Vector amounts;
  private final Vector counts;

  public DoubleIntListParameter(SpinState2 gameState) {
    this.gameState = gameState;
    this.amounts = new Vector();
    this.counts = new Vector();
  }

  @Override
  public void setValue(String value) {
    // Fields 1 and 2 go in at the same index, so rows 2.5,3,0 then 1.0,1,1 give amounts {2.5,1.0},
    // counts {3,1} and a flag of true.
    amounts.addElement(new Double(MiscUtil.doubleCsvField(value, 1)));
    counts.addElement(new Integer(MiscUtil.intCsvField(value, 2)));
    int bonus = MiscUtil.intCsvField(value, 3);
    gameState.getExtraWins().setFlag(bonus == 1);
  }

  @Override
  public String[] getValues() {
    return new String[]{"g"};
  }

  @Override
  public void onStart() {
    amounts.setSize(0);
    counts.setSize(0);
    gameState.getExtraWins().setFlag(false);
  }

  @Override
  public void onStop() {
    gameState.getExtraWins().setPrimaryDoubles(DoubleArray.fromVector(amounts));
    gameState.getExtraWins().setPrimaryInts(IntArray.fromVector(counts));
    amounts.setSize(0);
    counts.setSize(0);
  }
}
