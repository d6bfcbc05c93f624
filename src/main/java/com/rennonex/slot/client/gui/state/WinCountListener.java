package com.rennonex.slot.client.gui.state;

import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.GameView;

/**
 * Listens to the win count operation and posts the state event
 * when the win has been counted up to its final value.
 */
class WinCountListener implements GameView, Runnable {
	/**
	 * Start and end are fixed at construction. For example, 2 hits and a win count of 5 give
	 * endWin 7.
	 */
	private final CollectWinState state;
	private final WinStats winInfo;
	private final int startWin;
	private final int endWin;

	WinCountListener(CollectWinState state) {
		this.state = state;

		this.winInfo = state.getSlot().getWinStats();
		this.startWin = state.getSlot().getTotalHits(true);
		this.endWin = startWin + winInfo.getWinCount();
	}

	@Override
	public void clear() {
		// With prior hits, run() is scheduled after a delay of 1000 instead of posting the state
		// event.
		if (startWin > 0) {
			state.getGui().getDisplay().scheduleAfter(this, 1000);
		} else {
			state.postStateEvent();
		}
	}

	@Override
	public void setPanel(AnimationType panel, boolean instant) {
	}

	@Override
	public void setActive(boolean isActive) {
	}

	@Override
	public void reset() {
		// schedule last update with some delay (not too fast)
		state.getGui().getDisplay().scheduleAfter(new StateDoneRunner(state), 1000);
	}

	@Override
	public void setCount(int count) {
	}

	@Override
	public void onShown(StatefulGroup c) {
	}

	@Override
	public void setBet(int nrlines) {
	}

	@Override
	public void onHidden(StatefulGroup c) {
	}

	@Override
	public void setLines(int lines) {
	}

	@Override
	public void setMultiplier(int multiplier) {
	}

	@Override
	public void onItemClicked(StatefulGroup c) {
	}

	@Override
	public void setSpeed(int speed) {
		// Only a value equal to endWin schedules the done runner; all other values are ignored.
		if (speed == endWin) {
			// schedule last update with some delay (not too fast)
			state.getGui().getDisplay().scheduleAfter(new StateDoneRunner(state), 1000);
		}
	}

	@Override
	public void run() {
		// Resets the games count to 0, then sets the counter from the win count (endWin -
		// startWin) and endWin, both not instant.
		state.getGui().getButtonPanel().setGamesCount(0, winInfo.getTier(), false);
		state.getGui().getButtonPanel().setGamesCounter((endWin - startWin), endWin, winInfo.getTier(), false);
	}
}
