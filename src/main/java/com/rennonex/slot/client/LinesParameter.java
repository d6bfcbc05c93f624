/*
 * Keeps the raw text of the last value and derives the bet level and coin count from it in onStop;
 * onStart drops the text, so onStop changes nothing when no value arrived.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;

/**
 * Parameter handler for reading 'Lines' game configuration.
 */
public final class LinesParameter extends ParameterHandler {

  private final SpinState2 gameState;
  private String linesText;

  public LinesParameter(SpinState2 gameState) {
    this.gameState = gameState;
  }

  @Override
  public void setValue(String value) {
    this.linesText = value;
  }

  @Override
  public String[] getValues() {
    return new String[]{"e"};
  }

  @Override
  public void onStart() {
    linesText = null;
  }

  @Override
  public void onStop() {
    if (linesText != null) {
      String[] linesFoo = MiscUtil.split(linesText, ",");
      // With fewer than four fields, field 1 is a line count whose index in the reel setup becomes
      // the bet level, logged when absent; otherwise field 3 is the bet level. Field 2 sets the
      // coin count either way, so three fields are required.
      if (linesFoo.length < 4) {
        int lines = IntParser.parse(linesFoo[1]);
        int betLevel = gameState.getReelSetup().findIndexOfValue(lines);
        if (betLevel != -1) {
          gameState.setBetLevel(betLevel);
        } else {
          Check.log("No game mode for lines found: " + lines);
        }
      } else {
        gameState.setBetLevel(IntParser.parse(linesFoo[3]));
      }
      gameState.setCoinCount(IntParser.parse(linesFoo[2]));
    }
  }
}
