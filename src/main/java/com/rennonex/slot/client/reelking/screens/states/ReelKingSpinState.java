/*
 * Initial state that rebuilds the game scene and sets the console to its ready and idle
 * configurations. onEnter clears the component container and recreates every element from the
 * skin's scene. It wires the meter, counters grid and reel board, resets the win label, starts or
 * skips the win presentation, and configures wager controls, paytable pages and the lobby exit
 * button. onExit skips running wins and repeats the presentation logic while the slot is
 * unfinished. It then fills the paytable and console values and writes two header labels. Both
 * methods choose multi-wager or single-wager by the free-spins count and sequence index.
 */
package com.rennonex.slot.client.reelking.screens.states;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;
import com.rennonex.slot.client.reelking.ReelKingReelManager;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;

public class ReelKingSpinState extends InitState {
	public ReelKingSpinState(GameView _sg) {
		super(_sg);
	}
	
	@Override
	protected void onEnter(SlotEvent _event) {
		SpinState2 slot = getGui().getGameState();
		Container components = getGui().getComponents();

		// Removes every existing component first, so the lookups by id below find only the
		// elements just built.
		components.removeAll();

		// attach all components
		getGui().getSkin().buildScene().createElement(components, getGui().getSettings());

		Container reel = (Container) getGui().getComponents().findById(GameView.componentIdEleven);
		// The reel container starts out dimmed.
		reel.setDimmed(true);

		MeterComponent mc = (MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen);
		// The meter receives the current reel set and stops, then is hidden.
		mc.setReelSet(slot.getReelSet(), slot.getReelStops());
		mc.setHidden(true);
		
		ReelGrid grid = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
		getGui().updateCounters();
		AbstractGrid reels = (AbstractGrid) getGui().getComponents().findById(GameView.componentIdReelBoard);
		// Links the reel board to the counters grid after the counters have been refreshed.
		reels.setParentGrid(grid);
		
		AbstractLineContainer lineWinContainer = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		lineWinContainer.setAllLineWinsVisible(false);
		for (int i=0; i<slot.getLineCount(); i++) {
			lineWinContainer.setSymbolVisible(i, true);
		}		

		// Same presentation choice as on bet entry: only with non-wild symbols, active symbols and
		// an idle reel controller; otherwise a running reel animation has its wins skipped.
		if (ReelKingReelManager.getInstance().hasNonWildSymbols() == true) {
			if (slot.getActiveSymbolCount() > 0 && getGui().getReelController().isRunning() == false) {
				getGui().updateCounters();
				
				if (ReelKingReelManager.getInstance().hasWildSymbol() == false) {
					(getGui()).setAnimating(true);
				} else {
					ReelPattern[] patterns = ReelKingReelManager.getInstance().getNonWildSymbols();
					(getGui()).startWinPresentation(patterns, true);
				}
			}
		} else {
			if ((getGui()).getReelController().isRunning() == true) {
				(getGui()).getReelController().skipWins();
			}
		}		
		
		ConsolePanel panel = getGui().getButtonPanel();
		getGui().getButtonPanel().setBigWinFlag(false);
		
		panel.setFormatter(getGui().getTextProvider());
		
		panel.setEnabledState(true);
		// The console is active only when the reel engine does not auto-start.
		panel.setActiveFlag(!slot.getReelEngine().isAutoStart());
		// Multi-wager applies when free spins exist and the sequence index is non-negative; a
		// negative index falls to the single-wager branch.
		if (slot.getReelSetup().getFreeSpinsCount() > 0 && getSlot().getSequenceIndex() >= 0) {
			Widget button = panel.findById(ConsolePanel.slotIdMultiWager);
			if (button != null) {
				button.setHidden(false);
				//multiwager
				int[] multiplier = new int[getSlot().getReelSetup().getFreeSpinsCount()];
				// Builds the list 1..N from the free-spins count; with 3 free spins it is {1, 2,
				// 3}, passed with the sequence index.
				for (int i=0; i<multiplier.length; i++) {
					multiplier[i] = i + 1;
				}
				panel.setSpinValues(multiplier, getSlot().getSequenceIndex());
				button = panel.findById(ConsolePanel.slotIdSingleWager);
				if (button != null) {
					button.setHidden(true);
				}
			}
			// Row values use the last index once the result is ready and the sequence index before
			// that, and are set even when no multi-wager button is found.
			if (slot.isResultReady()) {
				panel.setRowValues(slot.getLastIndex());
			} else {
				panel.setRowValues(slot.getSequenceIndex());
			}
		} else {
			Widget button = panel.findById(ConsolePanel.slotIdSingleWager);
			if (button != null) {
				button.setHidden(false);
				// The single-wager list is just {-1} with index -1.
				panel.setSpinValues(new int[] {-1}, -1);
				button = panel.findById(ConsolePanel.slotIdMultiWager);
				if (button != null) {
					button.setHidden(true);
				}
			}			
		}
		
		PayTable payTable = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
		if (payTable != null) {
			// Hides every paytable page, then resets the table to its first page.
			for (int i=0; i<payTable.getChildCount(); i++) {
				payTable.getChild(i).setHidden(true);
			}
			payTable.showFirstPage();
		}
		//make sure the exit button is visible
		Widget exitButton = getGui().getComponents().getParent().getParent().findById(LobbyContext.lobbyHeaderId);
		if (exitButton != null) {
			// Unhidden only when it is attached and is a StatefulGroup.
			if (exitButton.isAttached() == true && exitButton instanceof StatefulGroup) {
				exitButton.setHidden(false);
			}
		}
		
	}

	@Override
	protected void onExit() {
		SpinState2 slot = getGui().getGameState();
		AbstractLineContainer lineWinContainer = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		// Wins are skipped first; the isRunning checks below are evaluated again afterwards.
		if (getGui().getReelController().isRunning() == true) {
			(getGui()).getReelController().skipWins();
		}

		lineWinContainer.setAllSymbolsVisible(false);
		for (int i=0; i<slot.getLineCount(); i++) {
			lineWinContainer.setSymbolVisible(i, true);
		}

		// The outer test adds that the slot is not finished to the active-symbol and idle checks,
		// so a finished slot skips the presentation entirely.
		if (slot.getActiveSymbolCount() > 0 && getGui().getReelController().isRunning() == false && !slot.isFinished()) {
			if (ReelKingReelManager.getInstance().hasNonWildSymbols() == true) {
				if (slot.getActiveSymbolCount() > 0 && getGui().getReelController().isRunning() == false) {
					getGui().updateCounters();
					
					if (ReelKingReelManager.getInstance().hasWildSymbol() == false) {
						(getGui()).setAnimating(true);
					} else {
						ReelPattern[] patterns = ReelKingReelManager.getInstance().getNonWildSymbols();
						(getGui()).startWinPresentation(patterns, true);
					}
				}
			} else {
				if ((getGui()).getReelController().isRunning() == true) {
					(getGui()).getReelController().skipWins();
				}
			}		
		}
		
		// update payoutTable
		PayTable payTable = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
		if (payTable != null) {
			// Paytable contents are filled by the shared PaytableOpeningState helper.
			PaytableOpeningState.configurePaytable(payTable, getGui(), slot);
		}
		
		ConsolePanel panel = getGui().getButtonPanel();
		panel.setEnabledState(false);
		// Item values come from the base stops and the line count; stake values are set only when
		// the coin count is non-zero.
		panel.setItemValues(slot.getReelSetup().getBaseStops().toArray(), slot.getLineCount());
		if (getGui().getGameState().getCoinCount() != 0) {
			panel.setStakeValues(slot.getAllowedBets(), slot.getCoinCount());
		}
		panel.setTotalWin(slot.getReelEngine().getWinAmount());
		// Credits are set both animated and directly from getElapsed.
		panel.setCreditsAnimated(slot.getElapsed(), true);
		panel.setCredits(slot.getElapsed());

		// The total win is animated back to 0.0 after setTotalWin received the engine's win
		// amount.
		panel.setTotalWinAnimated(0.0, true);
		
		// The big-win flag is on only when the engine both auto-starts and is visible.
		panel.setBigWinFlag(slot.getReelEngine().isAutoStart() && slot.getReelEngine().isVisible());	
		
		if (slot.getReelSetup().getFreeSpinsCount() > 0 && getSlot().getSequenceIndex() >= 0) {
			Widget button = panel.findById(ConsolePanel.slotIdMultiWager);
			if (button != null) {
				button.setHidden(false);
				//multiwager
				int[] multiplier = new int[getSlot().getReelSetup().getFreeSpinsCount()];
				for (int i=0; i<multiplier.length; i++) {
					multiplier[i] = i+1;
				}
				panel.setSpinValues(multiplier, getSlot().getSequenceIndex());
				button = panel.findById(ConsolePanel.slotIdSingleWager);
				if (button != null) {
					button.setHidden(true);
				}
			}
		} else {
			Widget button = panel.findById(ConsolePanel.slotIdSingleWager);
			if (button != null) {
				button.setHidden(false);
				panel.setSpinValues(new int[] {-1}, -1);
				button = panel.findById(ConsolePanel.slotIdMultiWager);
				if (button != null) {
					button.setHidden(true);
				}
			}			
		}
		
		// Each header is written only when its value is non-null and its label exists and is
		// attached; the text is the expanded setting key, a space, then the value.
		if (getSlot().getReelEngine().getGameState() != null) {
			SpacedLabel label = (SpacedLabel) getGui().getComponents().findById(StarVegasSlotDecorator.headerId);
			if (label != null && label.isAttached()) {
				label.setText(getGui().getSettings().expand("${entityparticipationid}") + " " + getSlot().getReelEngine().getGameState());
			}
		}
		if (getSlot().getReelEngine().getGameId() != null) {
			SpacedLabel label = (SpacedLabel) getGui().getComponents().findById(StarVegasSlotDecorator.balanceId);
			if (label != null && label.isAttached()) {
				label.setText(getGui().getSettings().expand("${entitysessionid}") + " " + getSlot().getReelEngine().getGameId());
			}
		}	
	}
}
