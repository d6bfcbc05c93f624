/*
 * PowerStars free-games-start state: on entry it shows the free-games animation and settles any
 * running spin display. It resets the console to the super-game start text, a zero win and the
 * elapsed credits, then either posts the state event or routes on. On exit it rewrites the console
 * message when not every line won.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.powerstars.feature.StarFeature;
import com.rennonex.slot.client.powerstars.state2.PowerStarsAltStateTracker;

/**
 * PowerStars gui state free games start
 */
public class FreeGamesStartGuiState extends GuiStateFreeGamesStart {
    public FreeGamesStartGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        getGui().getButtonPanel()
                .refreshItem(AnimationType.FREE_GAMES);
        // With active symbols and idle reels, the view is marked animating and resolveSpin runs.
        // Otherwise this branch is skipped unless no line won and
        // PowerStarsAltStateTracker.isActive5() holds; then any running win display is skipped,
        // the collect hint hidden, and resolveSpin runs with its sixth argument false instead of
        // true.
        if (getSlot().getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning()) {
            getGui().setAnimating(true);
            ((StarFeature) getGui()).resolveSpin(getGui(), true, false, true, false, true, true);
        } else if (getSlot().getAccumulator().getWinningLines() < 1 && PowerStarsAltStateTracker.isActive5()) {
            if (getGui().getReelController().isRunning())
                getGui().getReelController().skipWins();

            ((StarFeature)getGui()).updateCollectHint(false);
            ((StarFeature) getGui()).resolveSpin(getGui(), true, false, true, false, false, true);

        }
        getGui().getButtonPanel().setWinCaptionVisible(
                true);

        getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
        getGui().getButtonPanel().setMessage(
                getGui().getSettings().expand("${console_supergamestart}"));
        getGui().getButtonPanel().setCredits(
                getSlot().getElapsed());

        // Any winning line takes the postStateEvent path; with none, routeToState is called
        // instead.
        if (getSlot().getAccumulator().getWinningLines() > 0)
            postStateEvent();
        else
            routeToState();
    }

    @Override
    protected void onExit() {
        super.onExit();

        final double mw = getSlot().getTotalPayout(true);
        final int winningLines = getSlot().getAccumulator().getWinningLines();
        final int totalLines = getSlot().getAccumulator().getTotalLines();

        // Example: 4 of 10 lines winning with payout 0 gives the bonus-game text with #0 as 4 and
        // #1 as 10. With 0 of 10 winning, the super-game start text is shown. When winning lines
        // equal total lines, nothing here changes.
        if ((!getSlot().getAccumulator().isAllWinning() || mw <= 0) && totalLines > winningLines) {

            String msg;
            if (winningLines > 0) {
                msg = getGui().getSettings()
                        .expand("${console_bonusgametext}");
                msg = MiscUtil.replaceFirstOf(msg, "#0", ""
                        + winningLines);
                msg = MiscUtil.replaceFirstOf(msg, "#1", ""
                        + totalLines);
            } else {
                msg = getGui().getSettings().expand("${console_supergamestart}");
            }

            getGui().getButtonPanel().setTotalWinAnimated(0.0, true);

            getGui().getButtonPanel().setMessage(msg);
        }

    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateFreeGamesStart (" + getStateId() + ")";
    }
}
