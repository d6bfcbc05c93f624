/*
 * Reels-spinning state that prepares the view for a spin when entered. It resets the pay table if
 * one exists, hides the lucky win and the counters grid, then loads the current reel set and stops
 * into the meter component and starts its reels. The console message changes only when the panel's
 * credit value is 0, and the button image depends on whether the result is ready. The state event
 * is posted last, after all view updates.
 */
package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.dazzlingdiamonds.game.DazzlingDiamondsGame;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;

/**
 * reels-spinning state that hides the lucky win and refreshes the meter and the console panel.
 */
public class WinPanelState extends ReelsSpinningState {

    /**
     * construct a WinPanelState object.
     *
     * @param g associated GUI instance
     */
    public WinPanelState(GameView g) {
        super(g);
    }

    /* (non-Javadoc)
     * @see com.rennonex.slot.client.gui.state.GuiState#onEnter(com.rennonex.slot.client.event.SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {

        // This lookup uses the meter id, and it is the only one here that allows the component to
        // be missing.
        PayTable pay = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
        if (pay != null) {
            pay.reset();
        }
        ((DazzlingDiamondsGame) getGui()).hideLuckyWin();

        ReelGrid grid = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
        grid.setHidden(true);

        // The reel set and stops are loaded before the meter is shown, activated and started.
        MeterComponent meter = (MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen);
        meter.setReelSet(getGui().getGameState().getReelSet(), getGui().getGameState().getReelStops());
        meter.setHidden(false);
        meter.setActive(getGui().isActive());
        meter.startAllReels();

        ConsolePanel button = getGui().getButtonPanel();

        if (button.getCreditValue() == 0) {
            SpinState pod = getGui().getGameState().getAccumulator();
            // Example: with lines present and 2 of 5 winning, the first #0 in the bonus text
            // becomes 3 and the first #1 becomes 5. With no lines, or when every line is winning,
            // the while-spin text is used.
            if (pod.hasLines() && pod.getWinningLines() < pod.getTotalLines()) {
                String bonus = getGui().getSettings().expand("${console_bonusgametext}");
                bonus = MiscUtil.replaceFirstOf(bonus, "#0", "" + (pod.getWinningLines() + 1));
                bonus = MiscUtil.replaceFirstOf(bonus, "#1", "" + pod.getTotalLines());
                button.setMessage(bonus);
            } else {
                button.setMessage(getGui().getSettings().expand("${console_whilespintext}"));
            }
        }
        if (getGui().getGameState().isResultReady()) {
            // The setting is parsed with -1 as the default, which is below 1000 and so selects
            // RESULT_LOW.
            if (com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("minimumroundduration"), -1) >= 1000)
                button.refreshItem(AnimationType.RESULT_HIGH);
            else
                button.refreshItem(AnimationType.RESULT_LOW);
        } else {
            // While no result is ready, the spinning image is shown, and the panel state is also
            // refreshed when the setting is at least 1000.
            button.refreshItem(AnimationType.SPINNING);
            if (com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("minimumroundduration"), -1) >= 1000)
                button.refreshState();
        }

        // Posted only after all view updates so that the next state sees the finished panel.
        postStateEvent();
    }
}
