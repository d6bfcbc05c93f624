/*
 * Parses state strings into the game state's win stats and picks the fields by the first
 * character. 'b' sets line, bet and win counts, 'u' sets hits, ratio and streak, and any other
 * value sets the remaining count.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.MiscUtil;

/**
 * Handles the parsing of the state string
 */
public final class StateStringHandler extends ParameterHandler {

    private final SpinState2 gameState;


    public StateStringHandler(SpinState2 gs) {
        gameState = gs;
    }


    @Override
    public void setValue(String value) {
        // charAt(0) needs a non-empty value. Field 0 is the code itself, so the data starts at
        // field 1.
        if (value.charAt(0) == 'b') {
            gameState.getWinStats().setLineCount(MiscUtil.intCsvField(value, 1));
            gameState.getWinStats().setBetCount(MiscUtil.intCsvField(value, 2));
            gameState.getWinStats().setWinCount(MiscUtil.intCsvField(value, 3));
        } else if (value.charAt(0) == 'u') {
            gameState.getWinStats().setHitCount(MiscUtil.intCsvField(value, 1));
            gameState.getWinStats().setRatio(MiscUtil.doubleCsvField(value, 2));
            gameState.getWinStats().setStreak(MiscUtil.intCsvField(value, 3));
        } else {
            gameState.getWinStats().setRemaining(MiscUtil.intCsvField(value, 1));
        }
    }


    @Override
    public String[] getValues() {
        // The codes this handler answers to; 'a' is served by the final else branch.
        return new String[]{"b", "u", "a"};
    }
}
