/*
 * Handles entry into the reels-stopped state, all of it in onEnter. It shows the top panel, resets
 * the optional meter and hides the counters grid. It then puts the reel container back on screen
 * with the current game state's reel set and stops, picks the console message and button
 * animation, and posts the state event. Components are fetched from the GUI's registry by id and
 * cast to their expected types, and the GUI itself is cast to PharaohsTombGame for the panel and
 * reel-state calls.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;

/**
 * Game state when the reels are stopped and the results are wait to be counted up.
 * Also restores the graphical state that was hidden during spinning.
 */
public class GuiStateReelsStopped extends ReelsSpinningState {

    /** @see GuiState */
    public GuiStateReelsStopped(GameView gui) {
        super(gui);
    }

    /**
     * @see GuiState#enter(SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {
        ((PharaohsTombGame)getGui()).showTopPanel();
        PayTable meter = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
        // The meter lookup may return null, so reset is skipped when that component is absent; the
        // other lookups are cast and used without a check.
        if (meter != null)
            meter.reset();
        ((ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters)).setHidden(true);

        // restore controls
        MeterComponent reelContainer = (MeterComponent) getGui().getComponents().findById(
                GameView.componentIdFourteen);
        ReelSet set = getGui().getGameState().getReelSet();
        int [] stops = getGui().getGameState().getReelStops();
        // Reel states are applied to the set before it goes to the container, so the shown symbols
        // reflect them; the flags here are (false, true), while GuiStateReelsStopping.onLeave
        // passes (true, false).
        set = ((PharaohsTombGame) getGui()).applyReelStates(
                set, stops, -1, false, true);
        reelContainer.setReelSet(set, stops);
        reelContainer.setHidden(false);
        reelContainer.setActive(getGui().isActive());
        reelContainer.startAllReels();

        // restore the button messages
        final ConsolePanel buttonPanel = getGui().getButtonPanel();
        // The message changes only when no credit value is shown. For example, 2 winning lines of
        // 5 makes #0 read 3 and #1 read 5 in the bonus text.
        if (buttonPanel.getCreditValue() == 0.0) {
            SpinState spinstate = getGui().getGameState().getAccumulator();
            if (spinstate.hasLines() && spinstate.getWinningLines() < spinstate.getTotalLines()) {
                String message = getGui().getSettings().expand("${console_bonusgametext}");
                message = MiscUtil.replaceFirstOf(message, "#0", (spinstate.getWinningLines() + 1) + "");
                message = MiscUtil.replaceFirstOf(message, "#1", spinstate.getTotalLines() + "");
                buttonPanel.setMessage(message);
            } else {
                buttonPanel.setMessage(getGui().getSettings().expand("${console_whilespintext}"));
            }
        }
        if (getGui().getGameState().isFastMode()) {
            // A missing or unparsable minimumroundduration falls back to -1, which counts as under
            // 1000.
            if (com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("minimumroundduration"), -1) >= 1000)
                buttonPanel.refreshItem(AnimationType.SPIN_FAST);
            else
                buttonPanel.refreshItem(AnimationType.SPIN_NORMAL);
        } else {
            buttonPanel.refreshItem(AnimationType.IDLE);
            if (com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("minimumroundduration"), -1) >= 1000) {
                buttonPanel.refreshState();
            }
        }
        postStateEvent();
    }


}
