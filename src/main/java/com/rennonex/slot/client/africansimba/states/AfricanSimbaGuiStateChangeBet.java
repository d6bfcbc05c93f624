/*
 * Redraws the board after a bet change and plays a bet-change sound. On entry it refreshes the
 * paylines and the winways reel, saves the console stake and bet count, and stops any running
 * wins. It then shows the reel stops, hides win symbols and updates the counters, bet display,
 * message and meter. After that it compares the new stake and bet count with the saved ones to
 * choose a primary or secondary sound. lastBetIndex keeps its value between entries, so a sound
 * plays only when the adjusted coin value differs from the last one recorded. The method ends by
 * posting the state event.
 */
package com.rennonex.slot.client.africansimba.states;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.africansimba.winways.WinwaysFeature;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.ChangeBetState;

/**
 * African Simba implementation of change bet state.
 */
public class AfricanSimbaGuiStateChangeBet extends ChangeBetState
{

	/** The last displayed bet index. */
	private int lastBetIndex;


	/**
	 * Constructor.
	 * 
	 * @param game Game object
	 */
	public AfricanSimbaGuiStateChangeBet(GameView game)
	{
		super(game);
	}


	/**
	 * Get the game.
	 * 
	 * @return the game.
	 */
	ReelBoardScreen getGame()
	{
		return (ReelBoardScreen)getGui();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		getGame().getLinesLayer().removeAll();
		getGame().getPaylinesView().updateForReel(
				getSlot().getReelEngine(),
				getSlot().getAccumulator(),
				getGame().hasPopup(),
				getGui().getSettings(),
				getSlot().getLineCount());
		
		WinwaysFeature info = getGame().getInfoPanel();
		// The info panel may be absent, so the winways reel is updated only when it exists.
		if(info != null) {
			info.setReel(getSlot().getLineCount(), getGui().getDisplay());
		}
			
		// Remember stake and bet count before the update.
		final ConsolePanel consolePanel = getGui().getButtonPanel();
		// These values are read before updateBetDisplay and updateMeter run, so the later
		// comparison measures what this entry changed.
		final int oldStake = consolePanel.getStake();
		final int oldBetcount = consolePanel.getBetCount();

		// Eventually stop sounds and animations
		if (getGui().getReelController().isRunning()) getGui().getReelController().skipWins();
		
		// Show stop positions on reel grid
		final ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
		// A fresh CellPositions is passed on each entry, so each spin call starts from new
		// positions.
		counters.spin(getSlot().getReelStops(), getSlot().getReelSet(), new CellPositions());
		
		final AbstractLineContainer wincontainer = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		wincontainer.setAllSymbolsVisible(false);
		getGame().updateCells();

		getGui().updateCounters();
		
		// activate Big Win animation (flag)
		consolePanel.setBigWinFlag(getGui().getGameState().getReelEngine().isAutoStart() && getGui().getGameState().getReelEngine().isVisible());

		ChangeBetState.updateBetDisplay(getGui());
		
		// The message is expanded from the settings placeholder rather than taken literally.
		consolePanel.setMessage(getGui().getSettings().expand("${console_beforespintext}"));

		getGui().refreshDisplay();

		// define Sound for changebet (either Double-up-Button / MAX-BET-Button, or Bet +/- Button
		
		getGui().updateMeter();
		
		// These are read after updateMeter, so they hold the new values.
		final int newStake = consolePanel.getStake();
		final int newBetcount = consolePanel.getBetCount();
		final SoundPlayer player = getGui().getSettings().getSoundPlayer();
		Sound sound = null;

		// The secondary sound is chosen only if it exists and either the stake rose while
		// double-up is enabled or the bet count rose while max bet is set. For example, stake 10
		// to 20 with double-up enabled picks the secondary sound; otherwise the primary sound is
		// used, which may be null.
		final boolean changedStake = newStake > oldStake && consolePanel.isDoubleUpEnabled(),
				changedBetcount = newBetcount > oldBetcount && consolePanel.isMaxBet();
		sound = ((changedStake || changedBetcount) && consolePanel.getSoundSecondary() != null)
				? consolePanel.getSoundSecondary()
				: consolePanel.getSoundPrimary();

		// Play the sound if the bet level has changed since last time.
		
		if (lastBetIndex == 0 && getSlot().getAdjustedCoins() == getSlot().getAllowedBets()[0])
		{
			// lastBetIndex holds an adjusted coin value, not an array index. With allowed bets
			// {1,2,5}, the first entry at 1 only records 1 and stays silent. A later entry at 2
			// differs from 1, so it records 2.
			lastBetIndex = getSlot().getAdjustedCoins();
		}
		else if (player != null && sound != null && lastBetIndex != getSlot().getAdjustedCoins())
		{
			// The sound plays only with autostart on, but the new coin value is recorded either
			// way.
			if (getSlot().getReelEngine().isAutoStart()) player.play(sound);
			lastBetIndex = getSlot().getAdjustedCoins();
		}
		
		// Posted last, after all display and sound work is done.
		postStateEvent();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onSlotEvent(SlotEvent event)
	{
		super.onSlotEvent(event);
		if ( event.getEventId() == SlotEvent.PAYTABLE_VISIBILITY )
		{
			getGame().updateWinState();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateChangeBet (" + getStateId() + ")";
	}
}
