/*
 * PowerStars decide-gamble state: after the base class's onEnter it hides the collect hint and
 * calls resolveSpin. It then picks the console message from the total payout and the accumulator's
 * line counts.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.slot.client.powerstars.feature.StarFeature;
import com.rennonex.slot.client.powerstars.state2.PowerStarsStateTracker;

/**
 * PowerStars gui state decide gamble
 */
public class DecideGambleGuiState extends DecideGambleState {
    public DecideGambleGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);

        final double mw = getSlot().getTotalPayout(true);

        // The button panel returns to the idle animation only when the accumulator is disabled,
        // nothing is paid and it has no lines.
        if (!getSlot().getAccumulator().isEnabled() && mw <= 0
                && !getSlot().getAccumulator().hasLines()) {
            getGui().getButtonPanel().refreshItem(
                    AnimationType.IDLE);
        }

        ((StarFeature)getGui()).updateCollectHint(false);
        ((StarFeature) getGui()).resolveSpin(getGui(), true, false, true, false, true, true);

        final int winningLines = getSlot().getAccumulator().getWinningLines();
        final int totalLines = getSlot().getAccumulator().getTotalLines();
        // Three cases, by example. Payout 0 with 3 of 10 lines winning shows the bonus-game text
        // with #0 set to 3. Payout 0 with no winning lines touches the message only if the
        // accumulator is only losing. A positive payout changes the message only while
        // PowerStarsStateTracker.isActive4() holds.
        if (mw <= 0
                && totalLines > winningLines && winningLines > 0) {

            String msg = getGui().getSettings()
                    .expand("${console_bonusgametext}");
            msg = MiscUtil.replaceFirstOf(msg, "#0", ""
                    + winningLines);
            msg = MiscUtil.replaceFirstOf(msg, "#1", ""
                    + winningLines);

            getGui().getButtonPanel().setTotalWinAnimated(0.0, true);

            getGui().getButtonPanel().setMessage(msg);
        } else if (mw <= 0) {

            if (getSlot().getAccumulator().isOnlyLosing()) {
                getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
                // The super-game start text is shown when the accumulator has lines, or when it
                // has active lines while isActive4 does not hold.
                if (!getSlot().getAccumulator().hasLines() && (!getSlot().getAccumulator().hasActiveLines() || PowerStarsStateTracker.isActive4())) {
                    getGui().getButtonPanel().setMessage(getGui().getSettings().expand(""));
                } else {
                    getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_supergamestart}"));
                }
            }
        } else if (PowerStarsStateTracker.isActive4() && mw > 0) {
            getGui().getButtonPanel().setMessage(getGui().getSettings().expand(""));
        }
    }

    @Override
    public String toString() {
        return "PowerStarsGuiDecideGamble (" + getStateId() + ")";
    }
}
