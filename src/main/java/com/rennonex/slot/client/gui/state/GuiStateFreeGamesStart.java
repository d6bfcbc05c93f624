/*
 * Runs the GUI state shown when free games start. On entry it sets the console's free-games item,
 * rebuilds the extra background, clears paytable lines and stops a playing meter. If the
 * accumulator already has winning lines it posts the state event at once; otherwise routeState
 * builds an overlay counting total lines and then posts at once, queues resumeTask behind a
 * pending stop, schedules it with a delay from getTotalWin, or calls finishStart. onExit cancels
 * resumeTask, clears the stop queue, may switch fast mode on, starts a spin if none is running and
 * rebuilds the meter, symbol grid and highlight grid; onLeave only cancels, clears the queue and
 * sets the big-win flag.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class GuiStateFreeGamesStart extends GuiState {
	
	/**
	 * Drawn once from GuiStateManager when the class is initialized.
	 */
	public static final int STATE_ID = GuiStateManager.newStateId();

	/**
	 * One shared instance, so the cancel in onExit and onLeave hits the same task that was
	 * scheduled or queued.
	 */
	protected Runnable resumeTask;

	public GuiStateFreeGamesStart(GameView gui_) {
		super(gui_);
		
		resumeTask = new FreeGamesStartCallback(this);
	}

	/**
	 * Builds the reels-to-load skin element and returns its componentIdFourteen descendant as a
	 * MeterComponent.
	 */
	protected MeterComponent createEndWidget(Container root_) {
		return (MeterComponent)((Container)getGui().getSkin().getReelsToLoad().createElement(root_, getGui().getSettings())).findById(GameView.componentIdFourteen);
	}

	/**
	 * Builds the free-spins-won overlay under componentIdEleven with its count set to the
	 * accumulator's total lines.
	 */
	protected void updateStartScreen() {
		
		Container tempedscreen = (Container)getGui().getComponents().findById(GameView.componentIdEleven);
		
		Check.check(getGui().getSkin().buildFreeSpinsWonOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
		
		//the freegamesstartendscreen descriptor has the counterpanel layout constraints
		CounterPanel freegameendscreen= (CounterPanel)getGui().getSkin().buildFreeSpinsWonOverlay().createElement(tempedscreen, getGui().getSettings());
		freegameendscreen.setFormatter(getGui().getTextProvider());
		freegameendscreen.setCount(getGui().getGameState().getAccumulator().getTotalLines());
	}

	/**
	 * Positive amounts only, and only while the reel controller is idle.
	 */
	protected void onPendingWin(int amount_) {
		if (amount_ > 0 && !getGui().getReelController().isRunning()) {
			getGui().updateCounters();
			getGui().setAnimating(true);
		}
	}
	
	@Override
	protected void onEnter(SlotEvent evt_) {
		
		// The active symbol count acts as the pending amount.
		onPendingWin(getSlot().getActiveSymbolCount());
		
		setupOverlay(getGui().getButtonPanel());

		playStartAnimation();
		hideMeter();
		// Stopping a playing meter here keeps it from running on under the start screen.
		clearWinMeter();
		
		// free games already under way: no start screen
		if (getGui().getGameState().getAccumulator().getWinningLines() > 0) {
			postStateEvent();
		}
		else {
			routeToState();
		}
	}

	/**
	 * The overlay is built before branching, so it appears even when the state event is posted
	 * immediately.
	 */
	protected void routeState(ReelStopController reelStopCtrl_) {
		
		updateStartScreen();
		
		if (isActive()) {
			postStateEvent();
		}
		else if (reelStopCtrl_.isStopQueued()) {
			// resumeTask runs once the controller processes its queued stop; onExit and onLeave
			// clear that queue if it is still pending.
			reelStopCtrl_.runWhenStopped(resumeTask);
		}
		else if (shouldShowBonus() && reelStopCtrl_.getTotalWin() > 0) {
			// Requires shouldShowBonus and a positive total win from the controller.
			startSuperGame();
		}
		else {
			finishStart();
		}
	}

	/**
	 * Unlike the end state, the win caption is shown here; the total win is reset to 0 before the
	 * start message and credits are set.
	 */
	protected void setupOverlay(ConsolePanel buttonPanel_) {
		
		buttonPanel_.refreshItem(AnimationType.FREE_GAMES);
		
		
		buttonPanel_.setWinCaptionVisible(true);
		buttonPanel_.setTotalWinAnimated(0.0, true);
		
		String winstr = getGui().getSettings().expand("${console_supergamestart}");			
		
		buttonPanel_.setMessage(winstr);
		buttonPanel_.setCredits(getSlot().getElapsed());
	}

	protected ReelGrid createTextWidget(Container root_) {
		return (ReelGrid)getGui().getSkin().getSymbolsToLoad().createElement(root_, getGui().getSettings());
	}

	protected AbstractGrid createLabelWidget(Container root_) {
		return (AbstractGrid)getGui().getSkin().getHighlightsToLoad().createElement(root_, getGui().getSettings());
	}

	@Override
	protected void onExit() {
		getGui().getDisplay().cancel(resumeTask, false);
		// Any still-queued stop is dropped so resumeTask cannot run from it after exit.
		ReelStopController resumer = getGui().getStatusController();
		if (resumer.isStopQueued()) {
			resumer.clearStopQueue();
		}
		// Fast mode speed changes only at bet level exactly 3; every other level leaves it as it
		// was.
		if (getSlot().getBetLevel() == 3) {
			resumer.setFastModeSpeed(true, 0);
		}
		// A spin starts only when no reel is spinning, so an already running spin is not
		// restarted.
		if (!resumer.isReelSpinning()) {
			resumer.startSpin();
		}

		// The start message is cleared before the widgets are rebuilt.
		getGui().getButtonPanel().setMessage("");
		
		Container meterroot = (Container)getGui().getComponents().findById(GameView.componentIdSix);
		meterroot.removeAll();
		MeterComponent meter = createEndWidget(meterroot);		
		meter.setReelSet(getSlot().getReelSet(), getSlot().getReelStops());
		meter.setHidden(false);
		int pendingWin = getSlot().getCurrentSpin().getWin();
		// A win of 0 keeps the meter at its built-in value.
		if (pendingWin != 0) {
			// Win 500 with max steps 50 starts the meter at 450; win 30 starts it at the minimum.
			meter.setValue(Math.max(pendingWin - meter.getMaxSteps(), meter.getMinimum()));
		}
		
		Container tallyroot = (Container)getGui().getComponents().findById(GameView.componentIdSeven);
		tallyroot.removeAll();
		ReelGrid tally = createTextWidget(tallyroot);
			
		getGui().updateCounters();

		Container gridRoot = (Container)getGui().getComponents().findById(GameView.componentIdEight);
		gridRoot.removeAll();
		AbstractGrid grid = createLabelWidget(gridRoot);
		
		// The highlight grid is linked to the fresh symbol grid before the reel controller gets
		// it.
		grid.setParentGrid(tally);

		if (getGui().getReelController().isRunning()) {
			getGui().getReelController().skipWins();
		}
		
		getGui().getReelController().setSymbolHighlight(grid);
		
		AbstractLineContainer lineLabelWidget = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
		lineLabelWidget.setAllLineWinsVisible(false);
		lineLabelWidget.setScatterWinsShown(false);
		
		Container endroot = (Container)getGui().getComponents().findById(GameView.componentIdSeventeen);
		Widget.destroy(endroot);
	}

	
	
	/**
	 * Same rule as the more state: not stoppable or flagged, plus auto-start and a ready result.
	 */
	protected boolean shouldShowBonus() {
		return (!getSlot().isStoppable() || getSlot().getAccumulator().isFlagged()) && getSlot().getReelEngine().isAutoStart() && getSlot().isResultReady();
	}
	
	/**
	 * Replaces the contents of componentIdThree with the extra background skin element.
	 */
	protected void playStartAnimation() {
		Container wingRoot = (Container)getGui().getComponents().findById(GameView.componentIdThree);
		wingRoot.removeAll();
		getGui().getSkin().getExtraBackground().createElement(wingRoot, getGui().getSettings());
	}
	
	/**
	 * Refreshes the meter, then clears paytable lines only if the table exists and has any.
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
	 * Stops the meter controller only when it reports playing.
	 */
	protected void clearWinMeter() {
		if (getGui().getMeterController().isPlaying()) {
			getGui().getMeterController().stop();
		}
	}
	
	/**
	 * Routes with the GUI's status controller.
	 */
	protected void routeToState() {
		routeState(getGui().getStatusController());
	}

	/**
	 * Refreshes the console and schedules resumeTask with the controller's total win value as the
	 * delay.
	 */
	protected void startSuperGame() {
		getGui().getButtonPanel().refreshState();
		getGui().getDisplay().scheduleAfter(resumeTask, getGui().getStatusController().getTotalWin());
	}

	protected void finishStart() {
		postStateEvent();
	}
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	public String getName() {
		return "FreeGamesStart";
	}
	
	/**
	 * Unlike onExit, this neither starts a spin nor changes fast mode; it only cancels, clears a
	 * pending stop and sets the big-win flag before posting.
	 */
	@Override
	protected void onLeave() {
		getGui().getDisplay().cancel(resumeTask, false);		
		
		ReelStopController reelStopCtrl= getGui().getStatusController();
		
		if (reelStopCtrl.isStopQueued()) {
			reelStopCtrl.clearStopQueue();
		}
				
		ConsolePanel console = getGui().getButtonPanel();
		console.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
		
		postStateEvent();
	}
	
	@Override
	public String toString() {
		return "GuiStateFreeGamesStart (" + getStateId() + ")";
	}
	
}
