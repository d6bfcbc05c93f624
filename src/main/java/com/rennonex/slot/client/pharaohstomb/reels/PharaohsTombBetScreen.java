/*
 * Rebuilds the whole game scene when the initial state is entered, and then sets the widgets to
 * match the current SpinState2. It clears the component tree and recreates it from the skin, so
 * every later lookup by id works on freshly built widgets. After that it configures the meter, the
 * reel board, the line labels and the console. The console shows either a list of spin values or a
 * single-spin selector, depending on whether the setup has free spins.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

class PharaohsTombBetScreen extends InitState {

	public PharaohsTombBetScreen(GameView gui) {
		super(gui);
	}
	
	@Override
	protected void onEnter(SlotEvent event) {
		
		((PharaohsTombGame) getGui()).resetSymbolStates();

		SpinState2 gameState = getGui().getGameState();

		// Symbol states are reset first. Everything below relies on the scene being rebuilt from
		// scratch here, so old widgets never carry state from earlier.
		Container components = getGui().getComponents();
		components.removeAll();
		getGui().getSkin().buildScene().createElement(components, getGui().getSettings());
		
		((Container) components.findById(GameView.componentIdEleven)).setDimmed(true);

		MeterComponent payTable = (MeterComponent) components.findById(GameView.componentIdFourteen);
		payTable.setReelSet(gameState.getReelSet(), gameState.getReelStops());
		payTable.setHidden(true);
		
		//refresh denom
		int bigDenom = getSlot().getReelSetup().getMaxWin();
		// A max win of 0 leaves the max steps unchanged. For example, a max win of 10, an offset
		// of 2 and a minimum of 5 gives max(8, 5) = 8 steps.
		if (bigDenom != 0) {
			payTable.setMaxSteps(Math.max(bigDenom - payTable.getOffset(), payTable.getMinSteps()));
		}
		
		// The board is refreshed before the reel board is linked to the counters grid.
		ReelGrid catCounters = (ReelGrid) components.findById(GameView.componentIdCounters);
		((PharaohsTombGame) getGui()).refreshBoardDefault(true, true);
		((AbstractGrid) components.findById(GameView.componentIdReelBoard)).setParentGrid(catCounters);

		AbstractLineContainer lineLabels = (AbstractLineContainer) components.findById(GameView.componentIdWinLabel);
		// All line wins are hidden, then the symbol for each line index from 0 to getLineCount() -
		// 1 is made visible again.
		lineLabels.setAllLineWinsVisible(false);
		for (int i = 0; i < gameState.getLineCount(); i++) {
			lineLabels.setSymbolVisible(i, true);
		}

		// Animation starts only when symbols are active, the reels are not running and the round
		// is not finished.
		if (gameState.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning() && !gameState.isFinished()) {
			getGui().setAnimating(true);
		}

		ConsolePanel buttonPanel = getGui().getButtonPanel();
		buttonPanel.setBigWinFlag(false);
		buttonPanel.setFormatter(getGui().getTextProvider());
		buttonPanel.setEnabledState(true);
		// The active flag is the inverse of the reel engine's auto-start setting.
		buttonPanel.setActiveFlag(!gameState.getReelEngine().isAutoStart());

		// switch between the spin value selector and its placeholder
		if (gameState.getReelSetup().getFreeSpinsCount() > 0 && getSlot().getLastIndex() >= 0) {

			// This branch runs only when the setup has free spins and getLastIndex() is 0 or more.
			// The multi-spin placeholder is shown and the single-spin selector is hidden.
			Widget spinPlaceholder = buttonPanel.findById(ConsolePanel.slotIdMultiSpin);

			if (spinPlaceholder != null) {
				spinPlaceholder.setHidden(false);

				// The values run from 1 to N. For example, 3 free spins gives {1, 2, 3}, with the
				// sequence index as the selection.
				int[] values = new int[getSlot().getReelSetup().getFreeSpinsCount()];

				for (int i = 0; i < values.length; i++) {
					values[i] = i + 1;
				}

				buttonPanel.setSpinValues(values, getSlot().getSequenceIndex());

				Widget spinSelector = buttonPanel.findById(ConsolePanel.slotIdSingleSpin);

				if (spinSelector != null) {
					spinSelector.setHidden(true);
				}
			}

			// Once a result is ready, the rows follow the last index; before that they follow the
			// sequence index.
			if (gameState.isResultReady()) {
				buttonPanel.setRowValues(gameState.getLastIndex());
			} else {
				buttonPanel.setRowValues(gameState.getSequenceIndex());
			}
		} else {
			Widget spinSelector = buttonPanel.findById(ConsolePanel.slotIdSingleSpin);

			if (spinSelector != null) {
				spinSelector.setHidden(false);
				// A lone -1 value with a -1 selection marks the single-spin case.
				buttonPanel.setSpinValues(new int[] { -1 }, -1);

				Widget spinPlaceholder = buttonPanel.findById(ConsolePanel.slotIdMultiSpin);

				if (spinPlaceholder != null) {
					spinPlaceholder.setHidden(true);
				}
			}
		}
		
		PayTable meter = (PayTable) components.findById(GameView.componentIdMeter);
		if (meter != null) {
			// Every meter page is hidden before showFirstPage, so only the first page can remain
			// visible.
			for (int i = 0; i < meter.getChildCount(); i++) {
				meter.getChild(i).setHidden(true);
			}
			meter.showFirstPage();
		}
		
	}
	
}
