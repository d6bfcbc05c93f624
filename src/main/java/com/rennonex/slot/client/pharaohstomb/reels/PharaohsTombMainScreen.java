/*
 * Sets up the console and board when the gamble decision state is entered, then posts the state
 * event. The console is visible only when extra wins are enabled. Active symbols with stopped
 * reels trigger a board or counter refresh and start animation. A free game that has winning lines
 * but no payout replaces the win message with progress text. The total win, board and free spins
 * are then refreshed again, and the playing flag is set when the console exists and the reels are
 * not spinning.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.ui.widget.Container;

class PharaohsTombMainScreen extends DecideGambleState {

	public PharaohsTombMainScreen(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		// The console's visibility follows the extra-wins flag, and it is reapplied on each entry.
		if (getGui().getGameState().getExtraWins().isEnabled()) {
			getGui().getButtonPanel().setHidden(false);
		} else {
			getGui().getButtonPanel().setHidden(true);
		}

		SpinState2 gameState = getGui().getGameState();

		// Without active symbols, or while the reels are running, this block is skipped and no
		// animation starts.
		if (gameState.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning()) {

			if (getSlot().getAccumulator().hasLines()) {
				((PharaohsTombGame) getGui()).refreshBoardDefault(true, true);
			} else {
				getGui().updateCounters();
			}

			getGui().setAnimating(true);

			// free game without a win: show the free game progress message instead
			if (gameState.getAccumulator().hasLines() && gameState.getAccumulator().getWinningLines() > 0 && gameState.getTotalPayout(true) <= 0) {
				// The template's #0 becomes the winning line count and #1 becomes total minus
				// active lines. For example, 2 winning lines, 10 total and 4 active give "2" and
				// "6".
				String txt = getGui().getSettings().expand("${console_bonusgametext}");
				txt = MiscUtil.replaceFirstOf(txt, "#0", "" + getGui().getGameState().getAccumulator().getWinningLines());
				txt = MiscUtil.replaceFirstOf(txt, "#1", "" + (getGui().getGameState().getAccumulator().getTotalLines() - getGui().getGameState().getAccumulator().getActiveLines()));

				getGui().getButtonPanel().setTotalWinAnimated(0, true);
				getGui().getButtonPanel().setMessage(txt);
				getGui().getButtonPanel().setCredits(getSlot().getMultiplier());
			}
		}

		// This runs for every entry, including the no-payout case above.
		getGui().getButtonPanel().setTotalWinAnimated(gameState.getTotalPayout(true), true);

		if (getSlot().getAccumulator().hasLines()) {
			((PharaohsTombGame) getGui()).refreshBoardDefault(true, true);
		}

		// Unlike the other screens, there is no hasLines guard here, so free spins are refreshed
		// whenever not every line is winning.
		if (!getSlot().getAccumulator().isAllWinning()) {
			((PharaohsTombGame) getGui()).refreshFreeSpins();
		}

		if (getGui().getGameState().getExtraWins().isEnabled()) {
			Container consoleContainer = (Container) getGui().getComponents().findById(ConsolePanel.CONSOLE_ID);

			// The playing flag is set only when the console container exists and no reel is
			// spinning.
			if (consoleContainer != null && !getGui().getStatusController().isReelSpinning()) {
				getGui().getButtonPanel().setPlayingFlag(true);
			}
		}

		// The state event is posted last, after all console and board updates.
		postStateEvent();
	}
}
