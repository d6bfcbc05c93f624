/*
 * Copies field 1 of each value as the extra-wins label on the game state; onStart sets that label
 * to null, so it stays null when no value arrives.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

/**
 * Parameter handler for reading a text value.
 */
public final class TextParameter extends ParameterHandler {

  private final SpinState2 gameState;

  public TextParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    String text = MiscUtil.csvField(value, 1);
    gameState.getExtraWins().setLabel(text);
  }

  @Override
  public String[] getValues() {
    return new String[]{"h"};
  }

  @Override
  public void onStart() {
    gameState.getExtraWins().setLabel((String)null);
  }
}
