/*
 * Counts a win into the credits on the console. On entry it stores the final credit value and, for
 * a non-zero payout, registers a WinCountListener, chooses the win item, locks controls, and
 * starts credit and bet animations whose length grows with the win multiple. A zero payout posts
 * the state event at once. onExit unlocks controls and removes the listener. onLeave jumps
 * straight to the final values and posts the event.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/**
 * Displays the procedure of the win collect in the game panel.
 */
public class CollectWinState extends GuiState {
	public static final int ID = GuiStateManager.newStateId();

	private WinCountListener countListener;
	private double displayedWin;

	public CollectWinState(GameView gui) {
		super(gui);
	}

	/**
	 * The win is clamped to at least 1, then duration = sqrt × 500 + 250 ms, capped at 7000. For
	 * example, 0.5 gives 750, 4 gives 1250, 100 gives 5250, and 196 gives 7250, which is capped to
	 * 7000.
	 */
	protected final int computeCountDuration(double winTotal) {
		final double threshold = (winTotal < 1.0) ? 1.0 : winTotal;
		final int result = (int) (Math.sqrt(threshold) * 500.0) + 250;
		return (result > 7000) ? 7000 : result;
	}

	@Override
	protected void onEnter(SlotEvent oldEvent) {
		final double previousTotalPayout = getSlot().getTotalPayout(true);

		// Stored for onLeave, which sets the credits straight to this value.
		displayedWin = getSlot().getElapsed() + previousTotalPayout;

		if (previousTotalPayout == 0.0) {
			postStateEvent();
		} else {
			final ConsolePanel bottom = getGui().getButtonPanel();
			countListener = new WinCountListener(this);
			bottom.addListener(countListener);

			if (getSlot().isResultReady()) {
				bottom.refreshItem(AnimationType.RESULT_WIN);
			} else if (getSlot().isLocked()) {
				bottom.refreshItem(AnimationType.LOCKED_WIN);
			} else {
				bottom.refreshItem(AnimationType.COLLECT_WIN);
			}

			final SpinState accu = getSlot().getAccumulator();
			if (accu.isFlagged()) {
				bottom.setTotalWinAnimated(getSlot().getTotalPayout(true), true);
				if (accu.hasLines() && (!accu.isOnlyLosing())) {
					bottom.refreshState();
				} else if (accu.hasLines() && accu.isOnlyLosing()) {
					bottom.refreshItem(AnimationType.COLLECT_WIN);
				}
			}

			lockControls();

			// The duration uses payout divided by total bet. A payout of 50 on a bet of 2 gives
			// 25, so sqrt 5 yields 2750 ms.
			int duration = computeCountDuration(previousTotalPayout / getSlot().getTotalBet());
			bottom.setCreditsStep(previousTotalPayout + getSlot().getElapsed(), false, duration);
			// The bet value is animated to zero unless the result is ready and there were no hits.
			if (!getGui().getGameState().isResultReady() || (getSlot().getTotalHits(true) != 0)) {
				bottom.setBetValue(0.0, false, duration);
			}
		}
	}

	@Override
	protected void onExit() {
		unlockControls();

		if (getSlot().isResultReady()) {
			getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
		}

		getGui().getButtonPanel().removeListener(countListener);
		countListener = null;
	}

	protected void lockControls() {
		getGui().getStatusController().applyPendingReel(true);
	}

	protected void unlockControls() {
		getGui().getStatusController().applyPendingReel(false);
	}

	@Override
	public int getStateId() {
		return ID;
	}

	@Override
	public String getName() {
		return "CollectWin";
	}

	@Override
	protected void onLeave() {
		// The listener is removed first so a late count callback cannot post a second state event.
		// The credits then show the final value instantly.
		final ConsolePanel b = getGui().getButtonPanel();
		b.removeListener(countListener);
		b.setCreditsAnimated(displayedWin, true);
		b.setTotalWinAnimated(0.0, true);
		final String type = getSlot().getWinStats().getTier();
		final int total = getSlot().getTotalHits(true) + getSlot().getWinStats().getWinCount();
		b.setGamesCount(0, type, true);
		b.setBetAmount(total, type, true);
		b.refreshState();
		postStateEvent();
	}

	@Override
	public String toString() {
		return "GuiStateCollectWin (" + getStateId() + ")";
	}

}
