/*
 * Marks the spin as finished when any value arrives: setValue ignores its text and just raises the
 * flag, onStart lowers it and onStop copies it to the game state.
 */
package com.rennonex.slot.client;

/**
 * Parameter handler for reading a simple flag for spin finished.
 */
public final class FlagParameter extends ParameterHandler {

  private boolean flag;
  private final SpinState2 gameState;

  public FlagParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    flag = true;
  }

  @Override
  public String[] getValues() {
    return new String[]{"y"};
  }

  @Override
  public void onStart() {
    flag = false;
  }

  @Override
  public void onStop() {
    gameState.setFinished(flag);
  }
}
