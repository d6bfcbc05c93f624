/*
 * Idle state that, on each win display update, clears the button panel message, resets the
 * animated total win to 0 and refreshes the console item chosen by selectStatusImage.
 */
package com.rennonex.slot.client.beetlemania.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.WinAnimationsState;

/**
 * Resets the button panel and shows the status animation for the current game state.
 */
public class BeetleManiaGuiStateIdle extends WinAnimationsState {


	public BeetleManiaGuiStateIdle(GameView gui) {
		
		super(gui);
	}


	/**
	 * The checks run in order, so a ready result takes precedence over a lock. After that, WIN
	 * covers four cases: an only-losing outcome, an outcome with lines, no gamble available, or a
	 * bet of exactly 13. GAMBLE_WIN is chosen only when all four fail, for example gamble
	 * available, bet 5 and no lines.
	 */
	private int selectStatusImage(GameView gui) {

		// select status message
		return gui.getGameState().isResultReady() 
			? /* free games mode */ AnimationType.RESULT_WIN
			: gui.getGameState().isLocked()
				? /* gamble mode	*/ AnimationType.LOCKED_WIN
				: gui.getGameState().getAccumulator().isOnlyLosing() || gui.getGameState().getAccumulator().hasLines() 
				|| !gui.getGameState().getReelEngine().isGambleAvailable()
				|| gui.getGameState().getBet() == 13
					? AnimationType.WIN
					: AnimationType.GAMBLE_WIN;
	}


	@Override
	protected void updateWinDisplay(ConsolePanel gui) {
		
		getGui().getButtonPanel().setMessage("");
		getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
		gui.refreshItem(selectStatusImage(getGui()));
	}
}
