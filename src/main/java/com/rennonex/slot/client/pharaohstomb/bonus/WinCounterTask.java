/*
 * Reel start listener for GuiStateWinAnimations. While the WinSwitcher reports state 0, it adds
 * the current win's cash to the shown total and its games to the last win amount in the bet
 * display.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.winpresentation.WinSwitcher;

/**
 * This class is a win counter task implementation and is used when a win count
 * up animation starts or stops during {@link GuiStateWinAnimations}.
 * 
 */
class WinCounterTask implements Runnable {

    private final WinSwitcher winInfo;
    private final ConsolePanel winDisplay;
    private final String currency;
    private final GuiState owner;
    private boolean active;

    public WinCounterTask(
            GuiState owner, WinSwitcher winInfo, ConsolePanel winDisplay,
            String currency) {
        this.winInfo = winInfo;
        this.winDisplay = winDisplay;
        this.currency = currency;
        this.owner = owner;
        active = true;
    }

    /**
     * Disables the counting behavior.
     */
    public void cancel() { active = false; }

    @Override
    public void run() {
        if (winInfo.getState() == 0) {
            if (owner != null && active) {
                // Only the win at index 0 triggers the evaluation sound, and only while active
                // with an owner; the display updates below still happen after cancel.
                boolean before = winInfo.getCurrentIndex() == 0;
                if (before) {
                    ((GuiStateWinAnimations) owner)
                            .playEvaluationSound();
                }
            }
            winDisplay.setTotalWinAnimated(
                    winDisplay.getCreditValue() + winInfo.getCurrentWin().cash, true);
            // The bet display is labelled with the currency string passed in at construction.
            winDisplay.setBetAmount(
                    winDisplay.getLastWinAmount() +
                        winInfo.getCurrentWin().games, currency, true);
        }
    }

}
