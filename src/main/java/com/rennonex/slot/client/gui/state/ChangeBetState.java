/*
 * Console state shown while the player changes the bet. On entry it resets the GUI, records four
 * console values, redraws the bet display and meter, and then plays a chip sound if any of those
 * values changed. On exit it clears the message and win bar and copies the visible lamp lines into
 * the win label before hiding the lamp row symbols. Every slot event ends with updateBetDisplay.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;

/**
 * Displays the changed state of the console when changing the bet.
 */
public class ChangeBetState extends GuiState {
	public static final int ID = GuiStateManager.newStateId();

	public ChangeBetState(GameView gui) {
		super(gui);
	}

	/**
	 * Mirrors BeforeSpinState.updateSpinDisplay but shows CHANGE_BET instead of READY. Items are
	 * set only while the game is not finished. The win bar is updated in every case.
	 */
	public static void updateBetDisplay(GameView gui) {
		SpinState2 gs = gui.getGameState();
		ConsolePanel bottom = gui.getButtonPanel();
		bottom.setBigWinFlag(gs.getReelEngine().isAutoStart() && gs.getReelEngine().isVisible());
		if (gs.getElapsed() == 0.0) {
			if (!gs.isFinished()) {
				bottom.refreshItem(AnimationType.NO_CREDIT);
			}
		} else if (gs.isBelowThreshold() || gs.isBelowBet()) {
			if (!gs.isFinished()) {
				bottom.refreshItem(AnimationType.LOW_CREDIT);
			}
		} else {
			if (!gs.isFinished()) {
				bottom.refreshItem(AnimationType.CHANGE_BET);
			}
		}
		boolean pendingWin = BeforeSpinState.hasPendingWin(gs);
		bottom.setWinBarVisible(pendingWin);
	}

	@Override
	protected void onEnter(SlotEvent oldEvent) {
		getGui().resetState();

		final ConsolePanel bottom = getGui().getButtonPanel();

		// These four values must be read before setupBetDisplay. playBetChipSound compares them
		// with the values read afterwards.
		final int oldAmount = bottom.getStake();
		final int oldLinesCount = bottom.getBetCount();
		final int oldEndNot = bottom.getWinAmount();
		final int oldTransBox = bottom.getStakeValue();
		setupBetDisplay(bottom);

		getGui().updateMeter();

		playBetChipSound(bottom, oldAmount, oldLinesCount, oldEndNot, oldTransBox);
		postStateEvent();
	}

	protected void setupBetDisplay(ConsolePanel bottom) {
		getGui().getButtonPanel().setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());

		updateBetDisplay(getGui());
		bottom.setTotalWinAnimated(0.0, true);
		bottom.setMessage(getGui().getSettings().expand("${console_beforespintext}"));
		getGui().refreshDisplay();
	}

	/**
	 * Stays silent when there is no sound player, when the reel engine is not auto-starting, or
	 * when none of the four values changed.
	 */
	protected void playBetChipSound(ConsolePanel bottom, int oldAmount, int oldLinesCount, int oldEndNot, int oldTransBox) {
		SoundPlayer soundPlayer = getGui().getSettings().getSoundPlayer();
		if (soundPlayer == null) return;
		if (!getSlot().getReelEngine().isAutoStart()) return;

		final int newAmount = bottom.getStake();
		final int newLinesCount = bottom.getBetCount();
		final int newEndNot = bottom.getWinAmount();
		final int newTransBox = bottom.getStakeValue();
		if ((oldAmount != newAmount) || (oldLinesCount != newLinesCount) || (oldEndNot != newEndNot) || (oldTransBox != newTransBox)) {
			// A raise is a stake increase with double-up enabled, or a bet-count increase with max
			// bet. For example, stake 10 to 20 with double-up on is a raise and uses the secondary
			// sound if one exists, otherwise the primary. A null sound plays nothing.
			final boolean raise = (((newAmount > oldAmount) && bottom.isDoubleUpEnabled()) || ((newLinesCount > oldLinesCount) && bottom.isMaxBet()));
			Sound sound;
			if (raise && (bottom.getSoundSecondary() != null)) {
				sound = bottom.getSoundSecondary();
			} else {
				sound = bottom.getSoundPrimary();
			}
			if (sound != null) {
				soundPlayer.play(sound);
			}
		}
	}

	@Override
	protected void onExit() {
		final AbstractLineContainer lc = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdLampRow);
		lc.setAllLineWinsVisible(false);

		ConsolePanel bottom = getGui().getButtonPanel();
		bottom.setMessage("");
		bottom.setWinBarVisible(false);
		bottom.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());

		final AbstractLineContainer wc = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		// Each lamp line that is visible makes the matching win-label symbol visible. The lamp row
		// symbols are hidden only after this copy.
		for (int a = 0; a < getSlot().getLineCount(); a++) {
			if (lc.isLineVisible(a)) {
				wc.setSymbolVisible(a, true);
			}
		}
		lc.setAllSymbolsVisible(false);
	}

	@Override
	protected void onSlotEvent(SlotEvent oldEvent) {
		if (oldEvent.getEventId() == SlotEvent.PAYTABLE_VISIBILITY) {
			PayTable table = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
			// The paytable is closed only when the component exists and the slot reports it as
			// open.
			if ((table != null) && getSlot().isPaytableOpen()) {
				table.close();
			}
		} else if ((oldEvent.getEventId() == SlotEvent.PLAYER_ATTRIBUTES_CHANGED) || (oldEvent.getEventId() == SlotEvent.PLAYER_ATTRIBUTES_CHANGED)) {
			getGui().getButtonPanel().setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
		}

		updateBetDisplay(getGui());
	}

	@Override
	public int getStateId() {
		return ID;
	}

	@Override
	public String getName() {
		return "ChangeBet";
	}

	@Override
	public String toString() {
		return "GuiStateChangeBet (" + getStateId() + ")";
	}
}
