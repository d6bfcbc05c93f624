/*
 * Abstract view of a running slot game for its callers, covering bet, line and win figures, state
 * strings, and flags for autostart, spins, paytable and gamble. Subclasses supply most values;
 * only replay, visibility and enabled have defaults.
 */
package com.rennonex.slot.client;

import com.rennonex.casinolobbymanager.client.ValueSource;

public abstract class SlotContext {

  public abstract double getBetAmount();

  public abstract int getLineCount();

  public abstract int getBetLevel();

  public abstract double getWinAmount();

  public abstract void setPlaying(boolean playing);

  public boolean isReplay(){
    return false;
  }

  public abstract ValueSource getMoneyFormatter();

  public abstract boolean isAutoStart();

  public boolean isVisible(){
    return true;
  }

  public abstract boolean isSpinAllowed();

  /** Inferred from its callers (paytable buttons, console refresh): the game takes input while it is shown. */
  public boolean isEnabled(){
    // Overriding isVisible also changes this result unless isEnabled is overridden too.
    return isVisible();
  }

  public abstract boolean isPaytableOpen();

  public abstract boolean isOpenRoundCheck();

  public abstract String getGameId();

  public abstract String getGameState();

  public abstract String getMaxRoundWin();

  public abstract boolean isGambleAvailable();

}
