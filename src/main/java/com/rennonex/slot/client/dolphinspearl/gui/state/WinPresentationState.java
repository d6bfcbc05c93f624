/*
 * Sets up the win presentation for Dolphin's Pearl on entry to the gamble decision. It first
 * switches the button panel between the gamble offer and the no-gamble item, then starts win
 * animation and the dolphin highlight when there are active wins. Finally it animates the total
 * payout, shows the hit count with the win tier, and posts the state event.
 */
package com.rennonex.slot.client.dolphinspearl.gui.state;

import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.dolphinspearl.DolphinsPearlGame;
import com.rennonex.slot.client.dolphinspearl.gui.DolphinsPearlScreen;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.DecideGambleState;

public class WinPresentationState extends DecideGambleState {

    public WinPresentationState(GameView ctx) {
        super(ctx);
    }

    @Override
    protected void onEnter(SlotEvent e) {
        // Exactly one of the two items is refreshed, chosen by whether the extra wins allow a
        // gamble.
        if (getGui().getGameState().getExtraWins().isGambleAllowed()) {
            getGui().getButtonPanel().refreshItem(AnimationType.GAMBLE_OFFER);
        } else {
            getGui().getButtonPanel().refreshItem(AnimationType.NO_GAMBLE);
        }

        // Counters and the animating flag change only when the reels have stopped; the dolphin
        // highlight applies either way.
        if (getGui().getGameState().getActiveSymbolCount() > 0) {
            if (! getGui().getReelController().isRunning()) {
                getGui().updateCounters();
                getGui().setAnimating(true);
            }
            DolphinsPearlGame dc = (DolphinsPearlGame)getSlot();
            if (dc.hasDolphinsWin()) {
                ((DolphinsPearlScreen)getGui()).highlightDolphins();
            }

        }
        getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);

        WinStats winStats = getGui().getGameState().getWinStats();
        // The hit count and the win tier both come from the same game state as the payout above.
        int winLineCount = getGui().getGameState().getTotalHits(true);
        getGui().getButtonPanel().setGamesCount(winLineCount, winStats.getTier(),  true);
        // The playing flag is only ever set here, and only when canGamble() holds; otherwise it is
        // left as it was.
        if (canGamble()) {
            getGui().getButtonPanel().setPlayingFlag(true);
        }

        postStateEvent();
    }

}
