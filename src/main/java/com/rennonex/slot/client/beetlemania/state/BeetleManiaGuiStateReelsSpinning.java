/*
 * Spinning state that shows an expanded ${bonusgametext} instead of the base spin display while
 * the outcome has lines and fewer winning lines than total lines. Otherwise it defers to the base
 * display.
 */
package com.rennonex.slot.client.beetlemania.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;

/**
 * Overrides to display win from spin.
 */
public class BeetleManiaGuiStateReelsSpinning extends ReelsSpinningState {

	
	public BeetleManiaGuiStateReelsSpinning(GameView gui) {

		super(gui);
	}

	@Override
	protected void updateSpinDisplay(ConsolePanel gui) {
		
		SpinState outcome = getGui().getGameState().getAccumulator();
		
		// #0 gets the winning line count plus one, so 2 of 5 shows 3, while BeforeSpin shows the
		// count unchanged. Once winning equals total, the else branch hands control to the base
		// display.
		if (outcome.hasLines() && outcome.getWinningLines() < outcome.getTotalLines()) {		
			
			gui.setMessage(MiscUtil.replaceFirstOf(MiscUtil.replaceFirstOf(MiscUtil.replaceFirstOf(
					getGui().getSettings().expand("${bonusgametext}"), "#0", "" + (outcome.getWinningLines() + 1)), "#1", "" + outcome.getTotalLines()),
					"#2", "" + getGui().getTextProvider().format(outcome.getPayout())));
		}
		else {
			
			super.updateSpinDisplay(gui);
		}
	}

	@Override
	public String toString() {
		
		return "BeetleManiaGuiStateReelsSpinning (" + getStateId() + ")";
	}
}
