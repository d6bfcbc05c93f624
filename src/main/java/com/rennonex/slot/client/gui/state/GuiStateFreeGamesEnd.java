/*
 * Runs the GUI state shown when free games end. On entry it updates the console, rebuilds the
 * background element under componentIdThree and clears any paytable lines. It then builds the end
 * overlay with the accumulator's winning-line count and payout, and routes on through routeState.
 * routeState either posts the state event at once, hands resumeTask to the ReelStopController to
 * run after a queued bonus or highlight, schedules it on the display with a delay taken from
 * getTotalWin, or calls finishEnd directly. onExit and onLeave both cancel resumeTask and clear
 * the controller's bonus and highlight queue, so a pending resume cannot fire after the state is
 * gone; onExit also rebuilds the meter, symbol grid and highlight grid widgets.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.StakeChangeDetector;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class GuiStateFreeGamesEnd extends GuiState {
	
	/**
	 * Drawn once from GuiStateManager when the class is initialized and returned by getStateId.
	 */
	public static final int STATE_ID = GuiStateManager.newStateId();
	/**
	 * Built from the game state and the omit-cents flag; only its hasChanged result is read, in
	 * updateEndScreen.
	 */
	private final StakeChangeDetector payoutHelper;

	/**
	 * One instance is created per state object and reused, so the reference handed to
	 * scheduleAfter or the controller is the same one that cancel later removes.
	 */
	protected Runnable resumeTask;

	public GuiStateFreeGamesEnd(GameView gui_) {
		super(gui_);
		
		payoutHelper = new StakeChangeDetector(gui_.getGameState(), gui_.isOmitCents());
		
		resumeTask = new FreeGamesEndCallback(this);
	}

	/**
	 * Builds the reels skin element under root_ and returns its descendant with
	 * componentIdFourteen; a ClassCastException follows if that descendant is not a
	 * MeterComponent.
	 */
	protected MeterComponent createEndWidget(Container root_) {
		return (MeterComponent)((Container)getGui().getSkin().getReels().createElement(root_, getGui().getSettings())).findById(GameView.componentIdFourteen);
	}

	protected void updateEndScreen() {
		
		Container tempedscreen = (Container)getGui().getComponents().findById(GameView.componentIdEleven);
		
		Check.check(getGui().getSkin().buildFreeSpinsEndOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
		
		//the freegamesstartendscreen descriptor has the counterpanel layout constraints
		CounterPanel freegameendscreen= (CounterPanel)getGui().getSkin().buildFreeSpinsEndOverlay().createElement(tempedscreen, getGui().getSettings());
		freegameendscreen.setFormatter(getGui().getTextProvider());

		// When the detector reports a change, decimals are forced off for this overlay; otherwise
		// the panel keeps whatever decimal policy it was built with.
		if (payoutHelper.hasChanged()) {
			freegameendscreen.setDecimals(MoneyFormat.POLICY_OMIT_ALWAYS);
		}

		// The overlay's count is the accumulator's winning lines and its value the accumulated
		// payout.
		freegameendscreen.setCount(getSlot().getAccumulator().getWinningLines());
		freegameendscreen.setValue(getSlot().getAccumulator().getPayout());
	}

	/**
	 * Acts only on a positive amount while the reel controller is idle; zero or a negative amount
	 * changes nothing.
	 */
	protected void onPendingWin(int amount_) {
		if (amount_ > 0 && !getGui().getReelController().isRunning()) {
			getGui().updateCounters();
			getGui().setAnimating(true);
		}
	}
	
	@Override
	protected void onEnter(SlotEvent evt_) {
		
		// The active symbol count serves as the pending amount, so with no active symbols the
		// counters are left alone.
		onPendingWin(getSlot().getActiveSymbolCount());
		
		// Console, background, paytable and overlay are all set before routeState, because routing
		// may post the state event immediately.
		setupOverlay(getGui().getButtonPanel());

		playEndAnimation();
		hideMeter();
		
		updateEndScreen();

		routeState(getGui().getStatusController());

	}

	protected void routeState(ReelStopController resumer) {

		// The current reel is stopped before any branch is chosen, so it happens even when the
		// event is posted at once.
		resumer.stopCurrentReel();

		// Branches are tried in order; only the first matching one runs, and finishEnd is the
		// fallback when nothing is queued and no timed bonus applies.
		if (isActive()) {
			postStateEvent();
		}
		else if (resumer.isBonusOrHighlightQueued()) {
			// a total win above ten stakes gets the big outro
			if (getSlot().getAccumulator().getPayout() > getSlot().getTotalBet() * 10)
				resumer.runWhenHighlighted(resumeTask);
			else
				resumer.runWhenBonus(resumeTask);
		}
		else if (shouldShowBonus() && resumer.getTotalWin() > 0) {
			// Reached only when no bonus or highlight is queued, shouldShowBonus holds and the
			// controller reports a positive total win.
			resumeWithTimer();
		}
		else {
			finishEnd();
		}
	}

	/**
	 * In the bonus case only refreshState runs; otherwise the big-win flag is set from auto-start
	 * and visibility and the spin display is updated. Both cases then hide the win caption, reset
	 * the total win to 0, show the expanded console text and set credits from the elapsed value.
	 */
	protected void setupOverlay(ConsolePanel buttonPanel_) {
		if (shouldShowBonus()) {
			buttonPanel_.refreshState();
		}
		else {
			buttonPanel_.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
			BeforeSpinState.updateSpinDisplay(getSlot(), buttonPanel_);
		}
		buttonPanel_.setWinCaptionVisible(false);
		buttonPanel_.setTotalWinAnimated(0.0, true);
		
		String msg = getGui().getSettings().expand("${console_beforespintext}");			
		buttonPanel_.setMessage(msg);
		
		buttonPanel_.setCredits(getSlot().getElapsed());
	}

	protected ReelGrid createTextWidget(Container root_) {
		return (ReelGrid)getGui().getSkin().getSymbols().createElement(root_, getGui().getSettings());
	}

	@Override
	protected void onExit() {
		
		// Cancelling before clearing the controller's queues means neither a timed nor a queued
		// resume can call finishEnd after exit.
		getGui().getDisplay().cancel(resumeTask, false);
		getGui().getStatusController().clearBonusAndHighlight();
		
		// The meter is reset only when the meter controller is not playing; a running meter is
		// left alone.
		waitForReady();
				
		// Each root container is emptied before its new element is created, so repeated exits do
		// not stack widgets.
		Container meterroot = (Container)getGui().getComponents().findById(GameView.componentIdSix);
		meterroot.removeAll();
		MeterComponent meter = createEndWidget(meterroot);		
		meter.setReelSet(getSlot().getReelSet(), getSlot().getReelStops());
		meter.setHidden(false);
		// A win of 0 leaves the meter at whatever value it was built with.
		int pendingWin = getSlot().getCurrentSpin().getWin();
		if (pendingWin != 0) {
			// Starts max steps below the win and never below the minimum: win 500 with
			// max steps 50 gives 450; win 30 gives max(-20, 0) = 0.
			meter.setValue(Math.max(pendingWin - meter.getMaxSteps(), meter.getMinimum()));
		}
		
		Container tallyroot = (Container)getGui().getComponents().findById(GameView.componentIdSeven);
		tallyroot.removeAll();
		ReelGrid tally = createTextWidget(tallyroot);
			
		getGui().updateCounters();

		Container gridRoot = (Container)getGui().getComponents().findById(GameView.componentIdEight);
		gridRoot.removeAll();
		AbstractGrid grid = createLabelWidget(gridRoot);

		// The highlight grid is linked to the fresh symbol grid before it is handed to the reel
		// controller.
		grid.setParentGrid(tally);

		// Wins are skipped only while the reel controller is running; otherwise setSymbolHighlight
		// follows directly.
		if (getGui().getReelController().isRunning()) {
			getGui().getReelController().skipWins();
		}
		
		getGui().getReelController().setSymbolHighlight(grid);
		
		AbstractLineContainer lineLabelWidget = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
		lineLabelWidget.setAllLineWinsVisible(false);
		lineLabelWidget.setScatterWinsShown(false);
		
		Container endroot = (Container)getGui().getComponents().findById(GameView.componentIdSeventeen);
		// The componentIdSeventeen container is destroyed rather than emptied, so it must be
		// recreated elsewhere before it is looked up again.
		Widget.destroy(endroot);
	}

	protected AbstractGrid createLabelWidget(Container root_) {
		return (AbstractGrid)getGui().getSkin().getHighlights().createElement(root_, getGui().getSettings());
	}
	
	/**
	 * True only when the result is ready and auto-start is on, and either the slot is not
	 * stoppable or the accumulator is flagged without every line winning; for example, flagged
	 * with all lines winning on a stoppable slot gives false.
	 */
	protected boolean shouldShowBonus() {
		return (!getSlot().isStoppable() || (getSlot().getAccumulator().isFlagged() && !getSlot().getAccumulator().isAllWinning())) && getSlot().getReelEngine().isAutoStart() && getSlot().isResultReady();
	}
	
	/**
	 * Replaces whatever sits under componentIdThree with a fresh background skin element.
	 */
	protected void playEndAnimation() {
		Container wingRoot = (Container)getGui().getComponents().findById(GameView.componentIdThree);
		wingRoot.removeAll();
		getGui().getSkin().getBackground().createElement(wingRoot, getGui().getSettings());
	}
	
	/**
	 * Refreshes the meter, then clears the paytable's lines only if the table exists and has at
	 * least one line; a missing table is skipped.
	 */
	protected void hideMeter() {
		getGui().updateMeter();
		PayTable table = (PayTable)getGui().getComponents().findById(GameView.componentIdMeter);
		if (table != null) {
			if (table.getLineCount() > 0) {
				table.clearLines();
			}
		}
	}
	
	/**
	 * The controller's total win value is passed as the delay before resumeTask runs.
	 */
	protected void resumeWithTimer() {
		getGui().getButtonPanel().refreshState();
		getGui().getDisplay().scheduleAfter(resumeTask, getGui().getStatusController().getTotalWin());
	}

	/**
	 * Target of resumeTask and the direct fallback in routeState.
	 */
	protected void finishEnd() {
		postStateEvent();
	}

	protected void waitForReady() {
		if (!getGui().getMeterController().isPlaying()) {
			getGui().resetMeter();
		}
	}
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	public String getName() {
		return "FreeGamesEnd";
	}
	
	/**
	 * Like onExit it cancels resumeTask and clears the bonus and highlight queue, but it rebuilds
	 * no widgets; it only sets the big-win flag and the win bar from BeforeSpinState.hasPendingWin
	 * before posting.
	 */
	@Override
	protected void onLeave() {
		getGui().getDisplay().cancel(resumeTask, false);
		getGui().getStatusController().clearBonusAndHighlight();

		ConsolePanel console = getGui().getButtonPanel();
		console.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
		console.setWinBarVisible(BeforeSpinState.hasPendingWin(getSlot()));
		
		postStateEvent();
	}
	
	@Override
	public String toString() {
		return "GuiStateFreeGamesEnd (" + getStateId() + ")";
	}
}
