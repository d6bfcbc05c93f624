/*
 * Holds the text of the most recent value, passed through replaceFirstOf with ':y,' and an empty
 * replacement, and sets it as the game state's label in onStop; an empty label is written when no
 * value came in.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

public class MessageParameter extends ParameterHandler {

  private final SpinState2 gameState;
  private String pendingMessage;

  public MessageParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    pendingMessage = MiscUtil.replaceFirstOf(value, ":y,", "");
  }

  @Override
  public String[] getValues() {
    return new String[]{":y"};
  }

  @Override
  public void onStart() {
    pendingMessage = "";
  }

  @Override
  public void onStop() {
    gameState.setLabel(pendingMessage);
    pendingMessage = "";
  }

}
