/*
 * Shows the outcome after a win has been collected. On entry it starts the credits animation from
 * the slot's elapsed value, puts the win count and tier on the bet console, and posts its state
 * event at once. On exit it raises the meter that WinAnimationsState lowered.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;

/**
 * This state displays the result of the game.
 */
public class AfterCollectWinState extends GuiState {
	public static final int ID = GuiStateManager.newStateId();

	public AfterCollectWinState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent oldEvent) {
		// Animate credits
		getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(), true);

		// display game information on the bet console immediately
		WinStats stats = getGui().getGameState().getWinStats();
		// getSlot() returns the same game state as getGui().getGameState(), so the count here and
		// the tier above come from one WinStats.
		int bet = getSlot().getWinStats().getWinCount();
		getGui().getButtonPanel().setBetAmount(bet, stats.getTier(), true);

		postStateEvent();
	}

	@Override
	protected void onExit() {
		getGui().getMeterController().setLowered(false);
	}

	@Override
	public int getStateId() {
		return ID;
	}

	@Override
	public String getName() {
		return "AfterCollectWin";
	}

	@Override
	public String toString() {
		return "GuiStateAfterCollectWin (" + getStateId() + ")";
	}
}
