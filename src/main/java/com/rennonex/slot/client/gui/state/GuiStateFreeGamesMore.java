/*
 * Runs the GUI state shown when more free games are awarded. On entry it refreshes the console for
 * the free-games item with a message filled in from winning and total line counts, rebuilds the
 * extra background under componentIdThree and shows an overlay counting the accumulator's active
 * lines. routeState then either posts the state event at once, switches the ReelStopController to
 * fast mode and queues resumeTask behind a pending line, schedules resumeTask with a delay from
 * getTotalWin, or calls finishMore directly. onExit and onLeave cancel resumeTask and clear any
 * pending line queue; onExit also turns fast mode off and rebuilds the meter, symbol grid and
 * highlight grid widgets.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class GuiStateFreeGamesMore extends GuiState {
	
	/**
	 * Drawn once from GuiStateManager when the class is initialized.
	 */
	public static final int STATE_ID = GuiStateManager.newStateId();

	/**
	 * One shared instance, so cancel in onExit and onLeave removes the same task that was
	 * scheduled or queued.
	 */
	protected Runnable resumeTask;

	public GuiStateFreeGamesMore(GameView gui_) {
		super(gui_);
		
		resumeTask = new FreeGamesMoreCallback(this);
	}

	/**
	 * Same lookup as the end state but built from the reels-to-load skin element.
	 */
	protected MeterComponent createEndWidget(Container root_) {
		return (MeterComponent)((Container)getGui().getSkin().getReelsToLoad().createElement(root_, getGui().getSettings())).findById(GameView.componentIdFourteen);
	}

	/**
	 * Ignores zero or negative amounts and does nothing while the reel controller is running.
	 */
	protected void onPendingWin(int amount_) {
		if (amount_ > 0 && !getGui().getReelController().isRunning()) {
			getGui().updateCounters();
			getGui().setAnimating(true);
		}
	}
	
	@Override
	protected void onEnter(SlotEvent evt_) {
		
		// The active symbol count is the pending amount; zero leaves the counters untouched.
		onPendingWin(getSlot().getActiveSymbolCount());
		
		// update console
		setupOverlay(getGui().getButtonPanel());

		hideMeter();
		
		showFreeGamesScreen();

		routeState(getGui().getStatusController());

	}

	/**
	 * Unlike the end state, no reel is stopped here before choosing a branch.
	 */
	protected void routeState(ReelStopController resumer) {

		if (isActive()) {
			postStateEvent();
		}
		else if (resumer.isLineQueued()) {
			
			// Fast mode is set before the task is queued; onExit turns it back off, but only while
			// the line queue is still non-empty.
			resumer.setFastMode(true);
			resumer.runWhenLine(resumeTask);
		}
		else if (shouldShowBonus() && resumer.getTotalWin() > 0) {
			// Requires shouldShowBonus and a positive total win from the controller.
			resumeWithTimer();
		}
		else {
			finishMore();
		}
	}

	/**
	 * Refreshes the free-games console item, resets the total win to 0, shows winning and total
	 * lines both as a counter pair and inside the message, then sets credits.
	 */
	protected void setupOverlay(ConsolePanel buttonPanel_) {
		buttonPanel_.refreshItem(AnimationType.FREE_GAMES);
		buttonPanel_.setTotalWinAnimated(0.0, true);
		// The same two accumulator counts feed buildBonusText, so the pair and the message agree.
		buttonPanel_.setCounterPair(getSlot().getAccumulator().getWinningLines(), getSlot().getAccumulator().getTotalLines());

		String msg = buildBonusText();
		
		buttonPanel_.setMessage(msg);
		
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
		
		// Cancelled first so a timed resume cannot call finishMore once the state has exited.
		getGui().getDisplay().cancel(resumeTask, false);		
		
		ReelStopController reelStopCtrl= getGui().getStatusController();
		
		// Fast mode is switched off and the queue cleared only when a line is still queued; if the
		// queued task already ran, fast mode is left as it is.
		if (reelStopCtrl.isLineQueued()) {
			reelStopCtrl.setFastMode(false);
			
			reelStopCtrl.clearLineQueue();
		}
		
		// Each root is emptied before its new element is built so widgets do not pile up across
		// exits.
		Container meterroot = (Container)getGui().getComponents().findById(GameView.componentIdSix);
		meterroot.removeAll();
		MeterComponent meter = createEndWidget(meterroot);		
		meter.setReelSet(getSlot().getReelSet(), getSlot().getReelStops());
		meter.setHidden(false);
		int pendingWin = getSlot().getCurrentSpin().getWin();
		// A win of 0 skips setValue and keeps the meter's built-in value.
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
		
		// The highlight grid is tied to the new symbol grid before the reel controller receives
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
	 * Unlike the end state, a flagged accumulator is enough on its own; no all-winning check is
	 * made, and result-ready and auto-start must still both hold.
	 */
	protected boolean shouldShowBonus() {
		return (!getSlot().isStoppable() || getSlot().getAccumulator().isFlagged()) && getSlot().getReelEngine().isAutoStart() && getSlot().isResultReady();
	}
	
	/**
	 * Replaces only the first "#0" with the winning lines and the first "#1" with the total lines;
	 * for example "#0 of #1" with 3 and 10 becomes "3 of 10", and any later "#0" stays as written.
	 */
	protected String buildBonusText() {		
		String msg = getGui().getSettings().expand("${console_bonusgametext}");			
		
		msg = MiscUtil.replaceFirstOf(msg, "#0", "" + getSlot().getAccumulator().getWinningLines());
		msg = MiscUtil.replaceFirstOf(msg, "#1", "" + getSlot().getAccumulator().getTotalLines());
		
		return msg;
	}

	/**
	 * Replaces the contents of componentIdThree with the extra background skin element; no
	 * paytable is touched.
	 */
	protected void hideMeter() {
		Container wingRoot = (Container)getGui().getComponents().findById(GameView.componentIdThree);
		wingRoot.removeAll();
		getGui().getSkin().getExtraBackground().createElement(wingRoot, getGui().getSettings());
	}
	
	protected void showFreeGamesScreen() {
		
		// The overlay count here is the accumulator's active lines, not its winning or total
		// lines.
		Container tempedscreen = (Container)getGui().getComponents().findById(GameView.componentIdEleven);
		
		Check.check(getGui().getSkin().buildFreeSpinsMoreOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
		
		//the freegamesstartendscreen descriptor has the counterpanel layout constraints
		CounterPanel freegameendscreen= (CounterPanel)getGui().getSkin().buildFreeSpinsMoreOverlay().createElement(tempedscreen, getGui().getSettings());
		freegameendscreen.setFormatter(getGui().getTextProvider());
		freegameendscreen.setCount(getGui().getGameState().getAccumulator().getActiveLines());		
	}

	/**
	 * The controller's total win value is the delay passed to scheduleAfter.
	 */
	protected void resumeWithTimer() {
		getGui().getButtonPanel().refreshState();
		getGui().getDisplay().scheduleAfter(resumeTask, getGui().getStatusController().getTotalWin());
	}

	/**
	 * Target of resumeTask and the direct fallback in routeState.
	 */
	protected void finishMore() {
		postStateEvent();
	}
	
	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	public String getName() {
		return "FreeGamesMore";
	}
	
	/**
	 * Clears a pending line queue without touching fast mode, sets the big-win flag, then posts
	 * the state event.
	 */
	@Override
	protected void onLeave() {
		
		getGui().getDisplay().cancel(resumeTask, false);		
		ReelStopController reelStopCtrl= getGui().getStatusController();
		if (reelStopCtrl.isLineQueued()) {
			reelStopCtrl.clearLineQueue();		
		}
	
		ConsolePanel console = getGui().getButtonPanel();
		console.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
		
		postStateEvent();
	}
	
	@Override
	public String toString() {
		return "GuiStateFreeGamesMore (" + getStateId() + ")";
	}
	
}
