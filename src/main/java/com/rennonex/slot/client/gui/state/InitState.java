/*
 * Builds the slot scene from the skin and brings the GUI in line with the current SpinState2.
 * onEnter clears and recreates every component and dims the overlay. It then sets up the reel
 * meter and counters, restores the bet, paylines and animation flag, picks the single- or
 * multi-spin selector, resets the paytable pages and shows a lobby header. onExit repeats the line
 * and animation setup, then configures the paytable, bet display and payout calculator. It fills
 * the console with stakes, credits and win, dispatches a ToggleEvent and writes entity ids into
 * the headers. calculateJackpotOdds and updateOldJackpotCalculator only feed a ScaledPayout money
 * formatter when one is present.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core2.ArraySorter;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.casinolobbymanager.client.ScaledPayout;
import com.rennonex.casinolobbymanager.client.ValueSource;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.slot.client.PayLine;
import com.rennonex.slot.client.PayLineSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.TextEvent;
import com.rennonex.slot.client.event.ToggleEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.StatefulGroup;

import java.util.Vector;

public class InitState extends GuiState {
	/**
	 * Debug output below is written only when this channel's logInfo flag is set.
	 */
	static final Logger log = Check.getChannel("slot.client");
	public static final int stateId;

	static {
		stateId = GuiStateManager.newStateId();
	}
	
	public InitState(GameView gui) {
		super(gui);
	}

	/**
	 * Reports a mismatch between the reels of the gui layout and the reels of the slot, if the settings ask for it.
	 * @return true if the mismatch was reported.
	 */
	private boolean handleWrongRoomError() {
		// Only a parsed value of exactly 1 turns on the reel-count check.
		boolean errorActive = (IntParser.parse(getGui().getSettings().getProperty("handlewrongroomaserror")) == 1);
		if(errorActive) {
			int reelsAvailable = getGui().getLayout().count;
			int reelsWanted = getSlot().getReelSet().reelCount();
			int visibleSymbols = getSlot().getReelStops().length;
			
			// A mismatch exists when the layout has more reels than the reel set or more than
			// there are reel stops.
			if((reelsAvailable > reelsWanted) || (reelsAvailable > visibleSymbols))
			{
				// Example: layout 5, reel set 3, stops 5 gives 5 <= 3 false, so 3 is reported;
				// layout 5, reel set 5, stops 3 gives true, so the 3 stops are reported.
				int reelsToApply = (reelsAvailable <= reelsWanted) ? visibleSymbols : reelsWanted;
				getGui().getEventQueue().dispatch(new TextEvent("Attempting to apply symbols for " +
						reelsToApply + " reels, but there are " + reelsAvailable +
						" available - perhaps the used room ID doesn't match the slot client?"));
				// Returning true makes setupPanels skip the meter, counters and grid wiring.
				return true;
			}
		}
		return false;
	}
	
	private double calculateJackpotOdds() {
		
		// For each base stop value, the payout is taken as the alt value at the index where that
		// value is found.
		int maxBet = getSlot().getReelEngine().getBetLevel();
		int[] frequencies = getSlot().getReelSetup().getBaseStops().toArray();
		int[] multipliers;
		if(getSlot().getReelSetup().getDisplayStops() != null) {
			multipliers = getSlot().getReelSetup().getDisplayStops().toArray();
		} else {
			multipliers = getSlot().getAllowedBets();
		}
		
		int[] symbolPayouts = new int[frequencies.length];
		int[] symbolProfits = new int[frequencies.length];
		for(int i = 0; i < frequencies.length; i++) {
			symbolPayouts[i] = getSlot().getReelSetup().getAltValue(getSlot().getReelSetup().findIndexOfValue(frequencies[i]));
		}
		// take the highest multiplied payout that does not exceed the max bet
		for(int i = 0; i < symbolProfits.length; i++) {
			// Multipliers are tried from the last to the first, and the first product not above
			// the bet level is kept. Example: payout 10, multipliers {1,2,5}, bet level 25: 50 is
			// too high, 20 fits. If none fits, the product with multipliers[0] remains; with no
			// multipliers, the profit stays 0.
			for(int j = multipliers.length - 1; j >= 0; j--) {
				symbolProfits[i] = symbolPayouts[i] * multipliers[j];
				if(symbolProfits[i] <= maxBet) {
					break;
				}
			}
		}
		ArraySorter.sortInts(symbolProfits, false);
		// The result is element 0 after sorting, or 0 when there are no base stops.
		return (symbolProfits.length == 0) ? 0 : symbolProfits[0];
	}
	
	/**
	 * Updates the old jackpot calculator of a scaled payout with correct and current values.
	 */
	 private void updateOldJackpotCalculator() {

         // Used only to name this method in the early-exit debug messages.
         String methodName = "updateOldJackpotCalculator()";
		 // Each guard runs before the object it checks is first dereferenced, and logs why
		 // configuration was skipped.
		 if (getSlot() == null) {
             if(log.logInfo) Check.debug("[CLIENT] Exiting " + methodName +
         			 " early because the slot state is null!");
			 return;
		 }

         if (getSlot().getReelEngine() == null) {
             if(log.logInfo) Check.debug("[CLIENT] Exiting " + methodName +
                     " early because the casino state is null!");
             return;
         }
 
         if (getSlot().getReelSetup() == null)
         {
             if(log.logInfo) Check.debug("[CLIENT] Exiting " + methodName +
                     " early because the slot definition is null!");
             return;
         }

		 ValueSource valueSource = getSlot().getReelEngine().getMoneyFormatter();
		 // Only a ScaledPayout formatter is configured; any other formatter is left as it is.
		 if (valueSource == null || !(valueSource instanceof ScaledPayout)) {
			 return;
		 }
		 
		 // Collects the PayLine entries whose rate is nonzero.
		 Vector lines = new Vector(); // PayLine
		 double baseRate = 0.0;
		 boolean fixedPayout = false;
		 
		 PayLineSet paylines = getSlot().getReelSetup().getPaytable();
		 if (paylines == null)
		 {
             if(log.logInfo) Check.debug("[CLIENT] Exiting " + methodName +
                     " early because the pay table entries provided by the slot definition are null!");
			 return;
		 }
		 
		 for (int i = 0; i < paylines.size(); ++i) {
			 if (paylines.get(i).getRate() != 0) {
				 lines.add(paylines.get(i));
			 }
		 }
		 
		 int[] lengths = new int[lines.size()];
		 double[] multipliers = new double[lines.size()];

		 double sp = calculateJackpotOdds();
		 
		 if (getSlot().getReelSetup().getBaseStops() == null)
		 {
             if(log.logInfo) Check.debug("[CLIENT] Exiting " + methodName +
                     " method early because the playable lines provided by the slot definition are null!");
			return;
		 }
		 
		 int[] payLines = getSlot().getReelSetup().getBaseStops().toArray();
		 // The last base stop value is taken as the maximum line count, which requires at least
		 // one entry.
		 int maxPayLines = payLines[payLines.length - 1];
		 
		 // Lengths and rates are gathered for every line, but baseRate and fixedPayout are
		 // overwritten on each pass, so the last line's values are used. With no lines they stay
		 // 0.0 and false.
		 for (int i = 0; i < lines.size(); ++i) {
			 PayLine line = (PayLine)lines.get(i);
			 lengths[i] = line.getLength();
			 multipliers[i] = line.getRate();
			 baseRate = line.getBase();
			 fixedPayout = line.isMultiplied();
		 }
		 // The two arrays are sorted independently, so after sorting lengths[i] and multipliers[i]
		 // need not come from the same line.
		 ArraySorter.sortInts(lengths, false);
		 ArraySorter.sortDoubles(multipliers, false);
			 
		 ScaledPayout payout = (ScaledPayout)valueSource;
		 payout.configure(lengths, baseRate, fixedPayout, multipliers, maxPayLines, sp);
	}
	 
	@Override
	protected void onEnter(SlotEvent event) {
		Container components = getGui().getComponents();
		// Every existing widget is removed before the skin rebuilds the scene, so each entry works
		// on a fresh widget tree.
		components.removeAll();
		getGui().getSkin().buildScene().createElement(components, getGui().getSettings());

		Container overlay = (Container)components.findById(GameView.componentIdEleven);
		// The cast assumes that the rebuilt scene contains the componentIdEleven container.
		overlay.setDimmed(true);
		
		// reel panel data
		setupPanels();
		// current bet
		if(getSlot().getWinStats().getWinCount() != 0) {			
			// The bet amount is restored only when the win count is nonzero.
			getGui().getButtonPanel().setBetAmount(getSlot().getWinStats().getWinCount(), getSlot().getWinStats().getTier(), true);
		}
				
		// paylines
		// - hide existing
		AbstractLineContainer line = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
		line.setAllLineWinsVisible(false);
		// - show visible lines
		for (int i = 0; i < getSlot().getLineCount(); i++)
		{
			line.setLineWinVisible(i, true);
		}
		// - start animating current spin if required
		if(getSlot().getActiveSymbolCount() > 0) {
			if(!getGui().getReelController().isRunning()) {
				if(!getSlot().isFinished()) {
					// Animation is flagged only when symbols are active, the reels are idle and
					// the spin is unfinished.
					getGui().setAnimating(true);
				}
			}
		}
		ConsolePanel console = getGui().getButtonPanel();
		console.setBigWinFlag(false);
		console.setFormatter(getGui().getTextProvider());
		console.setEnabledState(true);
		// The console is marked active only when the engine does not auto-start.
		console.setActiveFlag(!getSlot().getReelEngine().isAutoStart());
		
		// The multi-spin selector is used when free spins exist and a sequence index is set.
		if(getSlot().getReelSetup().getFreeSpinsCount() > 0 && getSlot().getSequenceIndex() >= 0) {
			Widget child = console.findById(ConsolePanel.slotIdMultiSpin);
			if(child != null) {
				child.setHidden(false);
				int[] spins = new int[getSlot().getReelSetup().getFreeSpinsCount()];
				for(int i = 0; i < spins.length; i++) {
					// Choices are numbered from 1; for example, 3 free spins give {1, 2, 3}, with
					// the sequence index selected.
					spins[i] = i + 1;
				}
				console.setSpinValues(spins, getSlot().getSequenceIndex());
				child = console.findById(ConsolePanel.slotIdSingleSpin);
				if(child != null) {
					child.setHidden(true);
				}
			}
			if(getSlot().isResultReady()) {
				// Once a result is ready the row shows the last index; otherwise it shows the
				// running sequence index.
				console.setRowValues(getSlot().getLastIndex());
			} else {
				console.setRowValues(getSlot().getSequenceIndex());
			}
		} else {
			Widget child = console.findById(ConsolePanel.slotIdSingleSpin);
			if(child != null) {
				child.setHidden(false);
				// Single-spin mode has one placeholder value of -1, with -1 selected.
				console.setSpinValues(new int[] {-1}, -1);
				child = console.findById(ConsolePanel.slotIdMultiSpin);
				if(child != null) {
					child.setHidden(true);
				}
			}
		}
		
		// paytable display
		PayTable meter = (PayTable)getGui().getComponents().findById(GameView.componentIdMeter);
		if(meter != null) {
			for(int i = 0; i < meter.getChildCount(); i++) {
				// Every page is hidden first, so that only the first page is visible after
				// showFirstPage.
				meter.getChild(i).setHidden(true);
			}
			meter.showFirstPage();
		}
		
		// generic lobby area if any is attached
		Widget headers = getGui().getComponents().getParent().getParent().findById(LobbyContext.lobbyHeaderId);
		if((headers != null) && headers.isAttached()) {
			// Only a StatefulGroup header is made visible.
			if(headers instanceof StatefulGroup) {
				headers.setHidden(false);
				
			}
		}
	}
	
	@Override
	protected void onExit() {
		// The game state is read once here, though later steps also read getSlot().
		SpinState2 slot = getGui().getGameState();

		int i;
		AbstractLineContainer line = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
		if(getGui().getReelController().isRunning()) {
			// Wins still running are skipped before the paylines are reset.
			getGui().getReelController().skipWins();
		}
		
		line.setAllLineWinsVisible(false);
		for (i = 0; i < slot.getLineCount(); i++)
		{
			line.setLineWinVisible(i, true);
		}
		
		if(slot.getActiveSymbolCount() > 0) {			
			if(!getGui().getReelController().isRunning()) {
				if(!slot.isFinished()) {
					getGui().setAnimating(true);
				}
			}
		}
		
		// paytable display
		PayTable meter = (PayTable)getGui().getComponents().findById(GameView.componentIdMeter);
		if(meter != null) {
			// The paytable is filled by PaytableOpeningState's shared configuration.
			PaytableOpeningState.configurePaytable(meter, getGui(), slot);
		}
		
		// The bet display is updated before the payout calculator is reconfigured.
		updateBetDisplay();
		updateOldJackpotCalculator();

		ConsolePanel console = getGui().getButtonPanel();
		// The console is disabled on exit after being enabled on entry.
		console.setEnabledState(false);
		console.setSplitStake(slot.getSymbolCount());
		console.setItemValues(slot.getReelSetup().getBaseStops().toArray(), slot.getLineCount());
		if(slot.getAdjustedCoins() != 0) {
			// Stake choices are set only when the adjusted coin count is nonzero.
			console.setStakeValues(slot.getAllowedBets(), slot.getAdjustedCoins());
		}
		console.setTotalWin(slot.getReelEngine().getWinAmount());
		console.setCreditsAnimated(slot.getElapsed(), true);
		// The animated credit update is followed by a direct set of the same value.
		console.setCredits(slot.getElapsed());
		console.setTotalWinAnimated(0.0, true);
		// The big-win flag is set only when the engine both auto-starts and is visible; onEnter
		// always clears it.
		console.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
		getGui().getEventQueue().dispatch(new ToggleEvent(true));

		if(slot.getReelSetup().getFreeSpinsCount() > 0 && getSlot().getSequenceIndex() >= 0) {
			Widget child = console.findById(ConsolePanel.slotIdMultiSpin);
			if(child != null) {
				child.setHidden(false);
				int[] spins = new int[getSlot().getReelSetup().getFreeSpinsCount()];
				for(i = 0; i < spins.length; i++) {
					spins[i] = i + 1;
				}
				console.setSpinValues(spins, getSlot().getSequenceIndex());
				child = console.findById(ConsolePanel.slotIdSingleSpin);
				if(child != null) {
					child.setHidden(true);
				}
			}
		} else {
			Widget child = console.findById(ConsolePanel.slotIdSingleSpin);
			if(child != null) {
				child.setHidden(false);
				console.setSpinValues(new int[] {-1}, -1);
				child = console.findById(ConsolePanel.slotIdMultiSpin);
				if(child != null) {
					child.setHidden(true);
				}
			}
		}
		// entity data in header and player area
		if(getSlot().getReelEngine().getGameState() != null) {
			SpacedLabel header0 = (SpacedLabel) getGui().getComponents().findById(StarVegasSlotDecorator.headerId);
			if((header0 != null) && header0.isAttached()) {
				// The settings expand the placeholder into a label, and the engine's game state is
				// appended to it.
				header0.setText(getGui().getSettings().expand("${entityparticipationid}") + " " + getSlot().getReelEngine().getGameState());
			}
		}
		if(getSlot().getReelEngine().getGameId() != null) {
			SpacedLabel header1 = (SpacedLabel) getGui().getComponents().findById(StarVegasSlotDecorator.balanceId);
			if((header1 != null) && header1.isAttached()) {
				header1.setText(getGui().getSettings().expand("${entitysessionid}") + " " + getSlot().getReelEngine().getGameId());
			}
		}
	}

	protected void setupPanels() {
		// Reel panels are wired only when no reel mismatch was reported.
		if(!handleWrongRoomError())
		{
			MeterComponent meter = (MeterComponent)getGui().getComponents().findById(GameView.componentIdFourteen);
			meter.setReelSet(getSlot().getReelSet(), getSlot().getReelStops());
			meter.setHidden(true);
			
			int maxWin = getSlot().getReelSetup().getMaxWin();
			if(maxWin != 0) {
				// maxSteps = max(maxWin - offset, minSteps). Example: maxWin 100, offset 10,
				// minSteps 20 gives 90; maxWin 25 gives max(15, 20) = 20.
				int maxSteps = Math.max(maxWin - meter.getOffset(), meter.getMinSteps());
				meter.setMaxSteps(maxSteps);
			}
			
			ReelGrid grid = (ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters);
			grid.setAnimator(getGui().getDisplay());
			if(IntParser.parse(getGui().getSettings().getProperty("handlewrongroomaserror")) == 1) {			
				// The debug listener is attached only under the same property that enables the
				// reel check.
				grid.setDebugListener(getGui().getEventQueue());
			}
			getGui().updateCounters();
			
			((AbstractGrid)getGui().getComponents().findById(GameView.componentIdReelBoard)).setParentGrid(grid);
		}
	}
	protected void updateBetDisplay() {
		// Bet display handling is skipped entirely while an open-round check is active.
		if (!getSlot().getReelEngine().isOpenRoundCheck()) {
			int betMode = getSlot().getBet();
			// The two bet modes tested count as a continuation; this method only ever sets the
			// continuation flag to true and never clears it.
			boolean isGameContinuation = (betMode == 11 || betMode == 3);
				
			if(isGameContinuation) {
				getGui().getMeterController().setContinuation(true);
			}
			if (!getGui().getMeterController().isPlaying()) {
				// The meter is reset only when it is not playing, so a running meter is left
				// alone.
				getGui().resetMeter();
			}
		}
	}
	
	@Override
	public int getStateId() {
		return InitState.stateId;
	}
	@Override
	public String getName() {
		return "Init";
	}
	@Override
	public String toString() {
		return "GuiStateInit (" + getStateId() + ")";
	}
}
