/*
 * Offers or withholds the gamble after a win. On entry it shows the gamble-offer or no-gamble
 * item, starts pending win counting, shows the total win and hit count, and sets the playing flag
 * only when a gamble is possible. The flag is re-evaluated when the accumulator flag changes and
 * is cleared on exit.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;

public class DecideGambleState extends GuiState {
	public static final int ID = GuiStateManager.newStateId();

	public DecideGambleState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent oldEvent) {
		if (getSlot().getExtraWins().isGambleAllowed()) {
			getGui().getButtonPanel().refreshItem(AnimationType.GAMBLE_OFFER);
		} else {
			getGui().getButtonPanel().refreshItem(AnimationType.NO_GAMBLE);
		}

		// Same rule as BeforeSpinState.startCountIfPositive: counting starts only for active
		// symbols and an idle reel controller.
		startPendingWin();

		getGui().getButtonPanel().setTotalWinAnimated(getSlot().getTotalPayout(true), true);
		WinStats stats = getSlot().getWinStats();
		int hits = getSlot().getTotalHits(true);
		getGui().getButtonPanel().setGamesCount(hits, stats.getTier(), true);

		if (canGamble()) {
			getGui().getButtonPanel().setPlayingFlag(true);
		}

		postStateEvent();
	}

	@Override
	protected void onExit() {
		getGui().getButtonPanel().setPlayingFlag(false);
	}

	@Override
	protected void onSlotEvent(SlotEvent oldEvent) {
		// Only attribute changes are handled, so other events are ignored and the base check
		// failure is never reached.
		if ((oldEvent.getEventId() == SlotEvent.PLAYER_ATTRIBUTES_CHANGED) || (oldEvent.getEventId() == SlotEvent.PLAYER_ATTRIBUTES_CHANGED)) {
			getGui().getButtonPanel().setBigWinFlag(getSlot().getReelEngine().isVisible() && getSlot().getReelEngine().isAutoStart());
		}
	}

	@Override
	protected void onFlagChanged(boolean isSet) {
		super.onFlagChanged(isSet);
		SpinState ss = getSlot().getAccumulator();
		// The flag is recomputed only for an accumulator with lines that are not all losing.
		if (ss.hasLines() && (!ss.isOnlyLosing())) {
			getGui().getButtonPanel().setPlayingFlag(canGamble());
		}
	}

	protected void startPendingWin() {
		int winCountAmt = getSlot().getActiveSymbolCount();
		if (winCountAmt > 0) {
			if (!getGui().getReelController().isRunning()) {
				getGui().updateCounters();
				getGui().setAnimating(true);
			}
		}
	}

	protected boolean canGamble() {
		// All three must hold: the gamble is allowed, the gamble container exists, and the reels
		// are not spinning.
		return getSlot().getExtraWins().isGambleAllowed() && ((Container) getGui().getComponents().findById(ConsolePanel.GAMBLE_CONTAINER_ID) != null) && !getGui().getStatusController().isReelSpinning();
	}

	@Override
	public int getStateId() {
		return ID;
	}

	@Override
	public String getName() {
		return "DecideGamble";
	}

	@Override
	public String toString() {
		return "GuiStateDecideGamble (" + getStateId() + ")";
	}
}
