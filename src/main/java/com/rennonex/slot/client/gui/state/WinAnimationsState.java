/*
 * Plays the win animations. On entry it shows the win label, sets the reel stop controller's fast
 * mode from the symbol mappings of the wins, lowers the meter, registers a stop listener that
 * posts the state event, and sets the win item on the console. onExit pushes the final payout and
 * hit count to the console, removes the listener and turns fast mode off. onLeave skips the
 * remaining wins and posts the event directly.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.ui.widget.Sound;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/**
 * Win animation state, including meter count.
 */
public class WinAnimationsState extends GuiState {
	/**
	 * Taken from GuiStateManager.newStateId() when the class initializes; getStateId returns it,
	 * and postStateEvent posts it.
	 */
	public static final int ID = GuiStateManager.newStateId();

	private WinAnimationsDoneRunner doneListener;

	public WinAnimationsState(GameView gui) {
		super(gui);
	}

	/**
	 * Checks in order: a ready result, then a locked game, then an allowed gamble with a bet other
	 * than 13. Plain WIN is the fallback.
	 */
	public static int pickWinImage(GameView gui) {
		if (gui.getGameState().isResultReady()) return AnimationType.RESULT_WIN;
		if (gui.getGameState().isLocked()) return AnimationType.LOCKED_WIN;
		if (gui.getGameState().getExtraWins().isGambleAllowed() && gui.getGameState().getBet() != 13) return AnimationType.GAMBLE_WIN; // win gamble
		return AnimationType.WIN; // win
	}

	@Override
	protected void onEnter(SlotEvent oldEvent) {
		final AbstractLineContainer winCont = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		winCont.setHidden(false);

		setupWinCollect();

		// The stop listener calls onAnimationFinished, which posts the state event once the reel
		// controller stops.
		doneListener = new WinAnimationsDoneRunner(this);
		getGui().getReelController().addStopListener(doneListener);

		updateWinDisplay(getGui().getButtonPanel());
		// When the reel controller is already idle, animating is switched off right away.
		checkAnimationDone();
	}

	protected void updateWinDisplay(ConsolePanel bottom) {
		getGui().getButtonPanel().setMessage("");
		getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
		SpinState accu = getSlot().getAccumulator();
		// A flagged accumulator with lines shows the console's own state, or WIN when all its
		// lines lose. Otherwise pickWinImage decides.
		if (accu.isFlagged() && accu.hasLines()) {
			if (!accu.isOnlyLosing()) {
				bottom.refreshState();
			} else {
				bottom.refreshItem(AnimationType.WIN);
			}
		} else {
			bottom.refreshItem(pickWinImage(getGui()));
		}
	}

	@Override
	protected void onExit() {
		// update console immediately with the latest info
		getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);
		WinStats stats = getGui().getGameState().getWinStats();
		int hits = getGui().getGameState().getTotalHits(true);
		getGui().getButtonPanel().setGamesCount(hits, stats.getTier(), true);

		// The listener is removed before stopWinCounter so a later stop does not post for a state
		// that has been left.
		getGui().getReelController().removeStopListener(doneListener);
		doneListener = null;
		stopWinCounter();
	}

	protected void checkAnimationDone() {
		if (!getGui().getReelController().isRunning()) {
			getGui().setAnimating(false);
		}
	}

	protected void onAnimationFinished() {
		postStateEvent();
	}

	protected void setupWinCollect() {
		// fastIndex stays -1 unless every win maps to a symbol, and -1 means plain fast mode.
		int fastIndex = -1;
		ReelStopController sc = getGui().getStatusController();
		// Each win's coverage is looked up and mapped to a symbol index. The walk stops at the
		// first win without coverage or mapping.
		if (sc.hasSymbolMappings()) {
			int maxSymbolIndex = -1;
			final ReelPattern[] winList = getSlot().getWinArray();
			int winStopIndex = 0;
			for (; winStopIndex < winList.length; winStopIndex++) {
				final ReelPattern win = winList[winStopIndex];
				final Sound overlay = getGui().findCoverage(win);
				if (overlay == null) {
					break;
				}
				final int symbolIndex = sc.findSymbolIndex(overlay);
				if (symbolIndex < 0) {
					break;
				}
				// Keeps the smallest index. For indices 5, 3 and 8 the result is 3, which leads to
				// setFastModeSpeed(true, 3).
				if ((maxSymbolIndex == -1) || (symbolIndex < maxSymbolIndex)) {
					maxSymbolIndex = symbolIndex;
				}
			}

			// the index is only used when every win has a mapped symbol
			if (winStopIndex >= winList.length) {
				fastIndex = maxSymbolIndex;
			}

			// Zero or less, including an empty win array or an unmapped win, gives full fast mode.
			// Values from 1 to 99 set a speed. At 100 or more, fast mode is left unchanged.
			if (fastIndex <= 0) {
				sc.setFastMode(true);
			} else if (fastIndex < 100) {
				sc.setFastModeSpeed(true, fastIndex);
			}
		} else {
			sc.setFastMode(true);
		}

		// The meter is lowered here and raised again when AfterCollectWinState exits.
		getGui().getMeterController().setLowered(true);
	}

	protected void stopWinCounter() {
		getGui().getStatusController().setFastMode(false);
	}

	@Override
	public int getStateId() {
		return ID;
	}

	@Override
	public String getName() {
		return "WinAnimations";
	}

	/**
	 * Cancel path: the listener is removed and the remaining wins are skipped. The state event is
	 * then posted directly instead of waiting for a stop.
	 */
	@Override
	protected void onLeave() {
		getGui().getReelController().removeStopListener(doneListener);
		getGui().getReelController().skipWins();

		postStateEvent();
	}

	@Override
	public String toString() {
		return "GuiStateWinAnimations (" + getStateId() + ")";
	}
}
