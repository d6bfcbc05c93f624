/*
 * Before-spin state that runs the base display update first. It then replaces the console message
 * with an expanded ${bonusgametext} while no result is ready and the accumulated outcome has lines
 * that are neither all winning nor only losing.
 */
package com.rennonex.slot.client.beetlemania.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

/**
 * Overrides to display multi win text.
 */
public class BeetleManiaGuiStateBeforeSpin extends BeforeSpinState {

	
	public BeetleManiaGuiStateBeforeSpin(GameView gui) {

		super(gui);
	}

	@Override
	protected void onDisplayUpdate(ConsolePanel gui) {

		super.onDisplayUpdate(gui);

		SpinState outcome = getSlot().getAccumulator();

		if (!getSlot().isResultReady() && outcome.hasLines() && !outcome.isAllWinning() && !outcome.isOnlyLosing()) {
			
			// The innermost replace runs first. #0 gets the winning line count, #1 the total and
			// #2 the formatted payout, each only at its first occurrence. For example, 2 winning
			// of 10 lines inserts "2" and "10".
			gui.setMessage(MiscUtil.replaceFirstOf(MiscUtil.replaceFirstOf(MiscUtil.replaceFirstOf(getGui().getSettings().expand("${bonusgametext}"), "#0",
					"" + outcome.getWinningLines()), "#1", "" + outcome.getTotalLines()), "#2", "" + getGui().getTextProvider().format(outcome.getPayout())));
		}
	}


	@Override
	public String toString() {
		
		return "BeetleManiaGuiStateBeforeSpin (" + getStateId() + ")";
	}
}
